// Stand-in for the R8-renamed AlertDialog.Builder: j holds the parameters, b() builds and shows.
package I;

import android.app.AlertDialog;
import android.content.Context;

import f.b_2;

public class i_2 {
    public final Context context;
    public final b_2 j = new b_2();

    public i_2(Context context) {
        this.context = context;
    }

    public final AlertDialog b() {
        return new AlertDialog.Builder(context)
                .setMessage(j.f)
                .setCancelable(j.i)
                .setPositiveButton(j.g, j.h)
                .show();
    }
}
