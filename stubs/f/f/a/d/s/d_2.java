// Stand-in for a shrunk library class: t() is the subscription entry, a billing service that is not
// rebuilt. It always answers unpaid.
package f.f.a.d.s;

import android.content.Context;
import android.widget.Toast;

public class d_2 {

    public static void t(Context context, int a, int b) {
        Toast.makeText(context, "Not subscribed", Toast.LENGTH_LONG).show();
    }
}
