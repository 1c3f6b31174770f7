/*
 * Sets which window animation a given Dialog uses by writing a style resource id into its window's
 * layout attributes, either an id the caller passes or one of nine predefined styles; each call
 * overwrites the value written by any earlier call.
 */
package my.anim.fullcustomdialog;

import android.app.Dialog;
import android.content.Context;

public class DialogAnimation {

    private Context context;
    private Dialog dialog;

    public DialogAnimation(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    /**
     * The argument is stored as given with no check, so it should be a style resource id
     * describing window animations.
     */
    public void getAnim(int anim){
        dialog.getWindow().getAttributes().windowAnimations = anim;
    }

    public void slideUp(){

        // The styles come from the R class generated for this package.
        dialog.getWindow().getAttributes().windowAnimations = R.style.slide_up;
    }

    public void slideDown(){

        dialog.getWindow().getAttributes().windowAnimations = R.style.slide_down;
    }

    public void slideLeft(){

        dialog.getWindow().getAttributes().windowAnimations = R.style.slide_left;
    }

    public void slideRight(){

        dialog.getWindow().getAttributes().windowAnimations = R.style.slide_right;
    }

    public void fadeIn(){

        dialog.getWindow().getAttributes().windowAnimations = R.style.fade_in;
    }

    public void scale(){

        dialog.getWindow().getAttributes().windowAnimations = R.style.scale;
    }

    public void rotate(){

        dialog.getWindow().getAttributes().windowAnimations = R.style.rotate;
    }

    public void expandHorizontal(){

        dialog.getWindow().getAttributes().windowAnimations = R.style.expand_horizontal;
    }

    public void expandVertical(){

        dialog.getWindow().getAttributes().windowAnimations = R.style.expand_vertical;
    }
}
