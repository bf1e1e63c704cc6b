/*
 * Holds two callback interfaces: one for a dismissal notice, one for a click that passes the
 * tapped View.
 */
package pop.hl.com.poplibrary;

import android.view.View;

public class OnEventListenner {

    public interface OnBaseListenner{
        public void onDissmiss();
    }

    public interface OnBaseClickListenner{
        void onClick(View view);
    }

}
