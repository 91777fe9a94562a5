/*
 * Lets the user pick a text size from seven choices, 16 to 28 in steps of 2. onCreate reads the
 * current value from the application object and shows it as a label. Tapping the font-size row
 * opens a single-choice dialog; its selection is passed to saveFont and copied into the label. The
 * dialog items, the Font_ constants and both switches must keep the same order, because the
 * listener and the switches convert between them by position. Leaving by back or up finishes this
 * screen and starts MainActivity.
 */
package show.apps.quotes.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import show.apps.quotes.MainApplication;
import show.apps.quotes.R;
import show.apps.quotes.ui.main.MainActivity;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvFontSize;
    MainApplication Appc;

    /**
     * Sizes passed to saveFont and compared with getFont; the switch cases below need them to be
     * distinct compile-time constants.
     */
    public static final int Font_16 = 16;
    public static final int Font_18 = 18;
    public static final int Font_20 = 20;
    public static final int Font_22 = 22;
    public static final int Font_24 = 24;
    public static final int Font_26 = 26;
    public static final int Font_28 = 28;

    /**
     * Receives the tapped position of the size dialog: position n maps to 16 + 2n, so position 3
     * saves Font_22 and shows "FontSize-22". Positions outside 0 to 6 do nothing and leave the
     * dialog open.
     */
    DialogInterface.OnClickListener onclickdialog = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
                Appc.saveFont(Font_16);
                tvFontSize.setText("FontSize-16");
                dialog.dismiss();
            } else if (which == 1) {
                Appc.saveFont(Font_18);
                tvFontSize.setText("FontSize-18");
                dialog.dismiss();
            } else if (which == 2) {
                Appc.saveFont(Font_20);
                tvFontSize.setText("FontSize-20");
                dialog.dismiss();
            } else if (which == 3) {
                Appc.saveFont(Font_22);
                tvFontSize.setText("FontSize-22");
                dialog.dismiss();
            } else if (which == 4) {
                Appc.saveFont(Font_24);
                tvFontSize.setText("FontSize-24");
                dialog.dismiss();
            } else if (which == 5) {
                Appc.saveFont(Font_26);
                tvFontSize.setText("FontSize-26");
                dialog.dismiss();
            } else if (which == 6) {
                Appc.saveFont(Font_28);
                tvFontSize.setText("FontSize-28");
                dialog.dismiss();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, and the fullscreen flag hides
        // the status bar while this screen is shown.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Appc = MainApplication.Companion.getInstanceOrNull();
        tvFontSize = findViewById(R.id.tv_viewFontSize);
        LinearLayout ll_FontSize = findViewById(R.id.st_ll_fontSize);
        ll_FontSize.setOnClickListener(this);
        // A stored 0 is shown as 16, the same as Font_16; any other unlisted value leaves the
        // label text the layout defines.
        switch (Appc.getFont()) {
            case 0:
            case Font_16:
                tvFontSize.setText("FontSize-16");
                break;
            case Font_18:
                tvFontSize.setText("FontSize-18");
                break;
            case Font_20:
                tvFontSize.setText("FontSize-20");
                break;
            case Font_22:
                tvFontSize.setText("FontSize-22");
                break;
            case Font_24:
                tvFontSize.setText("FontSize-24");
                break;
            case Font_26:
                tvFontSize.setText("FontSize-26");
                break;
            case Font_28:
                tvFontSize.setText("FontSize-28");
                break;


        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        // Only the font-size row is registered with this listener in onCreate, and this check
        // keeps the dialog tied to that row.
        if (view.getId() == R.id.st_ll_fontSize) {
            final CharSequence[] items = {"FontSize-16", "FontSize-18", "FontSize-20", "FontSize-22", "FontSize-24","FontSize-26","FontSize-28"};
            int checkedItem = 0;
            // Turns the stored size back into a dialog position so the current choice is
            // pre-selected, e.g. 24 gives position 4; 0 maps to position 0 like 16, and any other
            // value pre-selects position 1.
            switch (Appc.getFont()) {
                case 0:
                case Font_16:
                    checkedItem = 0;
                    break;
                case Font_18:
                    checkedItem = 1;
                    break;
                case Font_20:
                    checkedItem = 2;
                    break;
                case Font_22:
                    checkedItem = 3;
                    break;
                case Font_24:
                    checkedItem = 4;
                    break;

                case Font_26:
                    checkedItem = 5;
                    break;
                case Font_28:
                    checkedItem = 6;
                    break;
                default:
                    checkedItem = 1;
                    break;
            }
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Change Font Size");
            // Choosing an item fires onclickdialog at once, which saves the size and dismisses the
            // dialog, so there is no confirm button.
            dialog.setSingleChoiceItems(items, checkedItem, onclickdialog);

            final AlertDialog theAlertDialog = dialog.create();
            theAlertDialog.show();
        }


    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. The intent then brings up MainActivity, and
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
        // task.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}
