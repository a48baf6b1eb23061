// Stand-in for the R8-renamed AlertController.AlertParams: f message, i cancelable, g positive
// button text, h its click listener.
package f;

import android.content.DialogInterface;

public class b_2 {
    public CharSequence f;
    public boolean i = true;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
}
