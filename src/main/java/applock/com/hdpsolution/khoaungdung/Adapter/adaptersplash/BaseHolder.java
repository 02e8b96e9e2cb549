package applock.com.hdpsolution.khoaungdung.Adapter.adaptersplash;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder that shows one element of type T.
 */
public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T data, int position);
}
