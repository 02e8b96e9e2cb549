/*
 * Binds a list of ItemStyle entries to RecyclerView rows that each show the style's name, a
 * preview image picked by its style type, and an Apply button. The host passes the list and a
 * Context to the constructor and registers an OnClickItemStyle through setOnClickItemStyle.
 * Tapping Apply hands the bound item and its position back to that listener. The list is read each
 * time rows are counted or bound.
 */
package applock.com.hdpsolution.khoaungdung.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import applock.com.hdpsolution.khoaungdung.AppLockConstants;
import applock.com.hdpsolution.khoaungdung.Data.ItemStyle;
import applock.com.hdpsolution.khoaungdung.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class AdapterSettingTheme extends RecyclerView.Adapter<AdapterSettingTheme.ViewHolder> {
    /**
     * Null until setOnClickItemStyle runs; the Apply handler dereferences it, so it must be set
     * before any Apply tap.
     */
    private OnClickItemStyle onClickItemStyle;
    private List<ItemStyle> itemStyles;
    private Context context;

    public AdapterSettingTheme(List<ItemStyle> itemStyles, Context context) {
        this.itemStyles = itemStyles;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_style_setting, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ItemStyle itemStyle = itemStyles.get(position);
        holder.tvStyleName.setText(itemStyle.getStyleName());
        // Text and background colours are set on every bind, so a recycled row never keeps colours
        // from an earlier item.
        holder.tvStyleName.setTextColor(context.getResources().getColor(R.color.white));
        holder.layout_root_item.setBackgroundColor(context.getResources().getColor(R.color.color_spring));
        // Each known style type, nine-dot and passcode alike, maps to its own preview drawable
        // loaded through Glide; a type matching no case loads nothing into imgShow.
        switch (itemStyle.getStyleType()) {
            case AppLockConstants.STYLE_NORMAL:
                Glide.with(context).load(R.drawable.ic_show_normal).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_ROBOT:
                Glide.with(context).load(R.drawable.ic_show_robo).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_MOON:
                Glide.with(context).load(R.drawable.ic_show_moon).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_SMILE:
                Glide.with(context).load(R.drawable.ic_show_smile).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_SUN:
                Glide.with(context).load(R.drawable.ic_show_sun).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_SPRING:
                Glide.with(context).load(R.drawable.ic_show_spring).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_WINTER:
                Glide.with(context).load(R.drawable.ic_show_winter).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_GIFT:
                Glide.with(context).load(R.drawable.ic_show_gift).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_LOLLIPOP:
                Glide.with(context).load(R.drawable.ic_show_lollipop).into(holder.imgShow);
                break;
            //-----<<<< PASSCODE ...
            case AppLockConstants.STYLE_PASSCODE_NORMAL:
                Glide.with(context).load(R.drawable.ic_show_passcode_normal).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_PASSCODE_ROBOT:
                Glide.with(context).load(R.drawable.ic_show_robot_passcode).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_PASSCODE_MOON:
                Glide.with(context).load(R.drawable.ic_show_moon_passcode).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_PASSCODE_SMILE:
                Glide.with(context).load(R.drawable.ic_show_smile_passcode).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_PASSCODE_SUN:
                Glide.with(context).load(R.drawable.ic_show_sun_passcode).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_PASSCODE_SPRING:
                Glide.with(context).load(R.drawable.ic_show_spring_passcode).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_PASSCODE_WINTER:
                Glide.with(context).load(R.drawable.ic_show_winter_passcode).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_PASSCODE_GIFT:
                Glide.with(context).load(R.drawable.ic_show_gift_passcode).into(holder.imgShow);
                break;
            case AppLockConstants.STYLE_PASSCODE_LOLLIPOP:
                Glide.with(context).load(R.drawable.ic_show_lollipop_passcode).into(holder.imgShow);
                break;
        }
        // The style already selected gets a disabled Apply button, so only other styles can be
        // applied. Setting the enabled state both ways matters because holders are reused.
        if (itemStyle.isStyleSelected()) {
            holder.btnApply.setEnabled(false);
        } else {
            holder.btnApply.setEnabled(true);
        }
        // The listener captures the item and position from this bind; each rebind replaces it with
        // a new one.
        holder.btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickItemStyle.onClickItemStyle(itemStyle, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the list's current size; an empty list shows no rows.
        return itemStyles.size();
    }

    public void setOnClickItemStyle(OnClickItemStyle onClickItemStyle) {
        this.onClickItemStyle = onClickItemStyle;
    }

    /**
     * Looks up the row's views once at creation, so onBindViewHolder can set them without repeated
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStyleName;
        ImageView imgShow;
        Button btnApply;
        LinearLayout layout_root_item;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStyleName = (TextView) itemView.findViewById(R.id.tv_style_name);
            imgShow = (ImageView) itemView.findViewById(R.id.img_show);
            btnApply = (Button) itemView.findViewById(R.id.btnApply);
            layout_root_item = (LinearLayout) itemView.findViewById(R.id.layout_root_item);
        }
    }

    /**
     * Callback for Apply taps that receives the tapped ItemStyle and the position it was bound at.
     */
    public interface OnClickItemStyle {
        public void onClickItemStyle(ItemStyle itemStyle, int position);
    }
}
