// Stand-in for the ir.yrajabi helper library (not served): the base activity and its toast and dialog helpers.
package ir.yrajabi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BetterActivity extends AppCompatActivity {

    public enum ToastType { TOAST_ERROR }

    public static void showToast(Activity activity, int layout, int textId, String text, int duration,
                                 ToastType type, int offset) {
        View v = activity.getLayoutInflater().inflate(layout, null);
        TextView t = v.findViewById(textId);
        t.setText(text);
        if (type == ToastType.TOAST_ERROR) t.setBackgroundColor(0xFFC62828);
        Toast toast = new Toast(activity);
        toast.setView(v);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showDialog(Activity activity, int title, int message, int neutral, int positive, int negative,
                                  DialogInterface.OnClickListener neutralListener,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener, boolean cancelable) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setCancelable(cancelable);
        if (title != 0) b.setTitle(title);
        if (message != 0) b.setMessage(message);
        if (neutral != 0) b.setNeutralButton(neutral, neutralListener);
        if (positive != 0) b.setPositiveButton(positive, positiveListener);
        if (negative != 0) b.setNegativeButton(negative, negativeListener);
        b.show();
    }
}
