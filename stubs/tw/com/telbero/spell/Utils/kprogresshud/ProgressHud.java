/*
 * Stand-in for the KProgressHUD library (com.kaopiz:kprogresshud, not served): a small dialog
 * that shows a spinner or a custom view above a label, with only the members the app calls.
 */
package tw.com.telbero.spell.Utils.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds a plain Dialog around a vertical layout with an indicator view above a label that stays
 * hidden until text is set; the chained setters change that layout or dialog, and show applies the
 * transparent background and dim amount as the dialog opens.
 */
public class ProgressHud
{
    public enum Style { SPIN_INDETERMINATE }

    private final Dialog dialog;
    private final LinearLayout container;
    private final TextView labelView;
    private View customView;
    private float dimAmount = 0;

    private ProgressHud(Context context)
    {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        container.setPadding(pad, pad, pad, pad);
        labelView = new TextView(context);
        labelView.setGravity(Gravity.CENTER);
        labelView.setVisibility(View.GONE);
        container.addView(labelView);
        container.setBackgroundColor(Color.argb(204, 0, 0, 0));
        dialog.setContentView(container);
        setCancellable(false);
    }

    public static ProgressHud create(Context context)
    {
        return new ProgressHud(context);
    }

    public ProgressHud setStyle(Style style)
    {
        // The style argument is ignored and a platform ProgressBar is always used, unlike
        // KProgressHUD, which picks its indicator view by style.
        return setCustomView(new ProgressBar(container.getContext()));
    }

    public ProgressHud setCustomView(View view)
    {
        if (customView != null)
        {
            container.removeView(customView);
        }
        if (view.getParent() instanceof ViewGroup)
        {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        customView = view;
        container.addView(view, 0);
        return this;
    }

    public ProgressHud setLabel(String label, int color)
    {
        labelView.setText(label);
        labelView.setTextColor(color);
        labelView.setVisibility(label == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public ProgressHud setCancellable(boolean cancellable)
    {
        dialog.setCancelable(cancellable);
        return this;
    }

    /** The spinner of this stand-in turns at the platform's speed. */
    public ProgressHud setAnimationSpeed(int scale)
    {
        return this;
    }

    public ProgressHud setDimAmount(float dimAmount)
    {
        this.dimAmount = dimAmount;
        return this;
    }

    public ProgressHud setWindowColor(int color)
    {
        container.setBackgroundColor(color);
        return this;
    }

    public ProgressHud setBackgroundColor(int color)
    {
        return setWindowColor(color);
    }

    public ProgressHud show()
    {
        if (!dialog.isShowing())
        {
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null)
            {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(dimAmount);
            }
        }
        return this;
    }

    public boolean isShowing()
    {
        return dialog.isShowing();
    }

    public void dismiss()
    {
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
    }
}
