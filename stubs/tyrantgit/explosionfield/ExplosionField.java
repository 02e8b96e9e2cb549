// Stand-in for the ExplosionField particle effect (tyrantgit.explosionfield), which is not served
// on Maven Central. It draws no particles: the exploded view shrinks and fades away.
package tyrantgit.explosionfield;

import android.app.Activity;
import android.view.View;

public class ExplosionField {

    private ExplosionField() {
    }

    public static ExplosionField attach2Window(Activity activity) {
        return new ExplosionField();
    }

    public void explode(View view) {
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(1000).start();
    }
}
