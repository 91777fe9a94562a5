/*
 * Lets the user choose one of ten colour themes, stored as an index 0 to 9 through the application
 * object. onCreate reads the index to set the label and the toolbar drawable. Tapping the theme
 * row opens a single-choice dialog whose listener passes the new index to saveNight and updates
 * the label. AboutActivity uses the same index for its toolbar colour, so the order of names and
 * drawables must match in the dialog items, the listener, the onCreate switch and that screen.
 * Back and up both finish this screen and start MainActivity.
 */
package show.apps.quotes.ui.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import show.apps.quotes.MainApplication;
import show.apps.quotes.R;
import show.apps.quotes.ui.main.MainActivity;

public class ThemeActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Label naming the current theme; set in onCreate and again by onclickdialog after each
     * choice.
     */
    private TextView tvNight;
    MainApplication Appc;
    /**
     * The dialog position is saved unchanged as the theme index, e.g. tapping the third entry
     * saves 2 and shows "DarkCyan_Theme". Only the label changes here; the toolbar background is
     * set only in onCreate, so it keeps the colour it had when the screen opened.
     */
    DialogInterface.OnClickListener onclickdialog = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (which == 0) {
                Appc.saveNight(0);
                tvNight.setText("BlueViolet_Theme");
                dialog.dismiss();
            } else if (which == 1) {
                Appc.saveNight(1);
                tvNight.setText("Crimson_Theme");
                dialog.dismiss();
            } else if (which == 2) {
                Appc.saveNight(2);
                tvNight.setText("DarkCyan_Theme");
                dialog.dismiss();
            } else if (which == 3) {
                Appc.saveNight(3);
                tvNight.setText("DarkOrchid_Theme");
                dialog.dismiss();
            } else if (which == 4) {
                Appc.saveNight(4);
                tvNight.setText("DodgerBlue_Theme");
                dialog.dismiss();
            } else if (which == 5) {
                Appc.saveNight(5);
                tvNight.setText("ForestGreen_Theme");
                dialog.dismiss();
            } else if (which == 6) {
                Appc.saveNight(6);
                tvNight.setText("Indigo_Theme");
                dialog.dismiss();
            } else if (which == 7) {
                Appc.saveNight(7);
                tvNight.setText("MediumPurple_Theme");
                dialog.dismiss();
            } else if (which == 8) {
                Appc.saveNight(8);
                tvNight.setText("OrangeRed_Theme");
                dialog.dismiss();
            } else if (which == 9) {
                Appc.saveNight(9);
                tvNight.setText("DimGray_Theme");
                dialog.dismiss();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must be assigned before the switch below and before any dialog click, since both read or
        // write through it.
        Appc = MainApplication.Companion.getInstanceOrNull();
        tvNight = findViewById(R.id.tv_viewnight);
        LinearLayout ll_BlackNight = findViewById(R.id.st_ll_night);
        ll_BlackNight.setOnClickListener(this);

        // Each index sets both the label and the matching toolbar drawable; an index outside 0 to
        // 9 leaves both as the layout defines them.
        switch (Appc.getNight()) {
            case 0:
                tvNight.setText("BlueViolet_Theme");
                toolbar.setBackgroundResource(R.drawable.theme_blueviolet);
                break;
            case 1:
                tvNight.setText("Crimson_Theme");
                toolbar.setBackgroundResource(R.drawable.theme_crimson);
                break;
            case 2:
                tvNight.setText("DarkCyan_Theme");
                toolbar.setBackgroundResource(R.drawable.theme_darkcyan);
                break;
            case 3:
                tvNight.setText("DarkOrchid_Theme");
                toolbar.setBackgroundResource(R.drawable.theme_darkorchid);
                break;
            case 4:
                tvNight.setText("DodgerBlue_Theme");
                toolbar.setBackgroundResource(R.drawable.theme_dodgerblue);
                break;
            case 5:
                tvNight.setText("ForestGreen_Theme");
                toolbar.setBackgroundResource(R.drawable.theme_forestgreen);
                break;
            case 6:
                tvNight.setText("Indigo_Theme");
                toolbar.setBackgroundResource(R.drawable.theme_indigo);
                break;
            case 7:
                tvNight.setText("MediumPurple_Theme");
                toolbar.setBackgroundResource(R.drawable.theme_mediumpurple);
                break;
            case 8:
                tvNight.setText("OrangeRed_Theme");
                toolbar.setBackgroundResource(R.drawable.theme_orangered);
                break;
            case 9:
                tvNight.setText("DimGray_Theme");
                toolbar.setBackgroundResource(R.drawable.theme_dimgray);
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // onCreate enables the up arrow, which arrives as android.R.id.home; sending it through
        // onBackPressed gives it the same return to MainActivity as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.st_ll_night) {
            // Array order is the index order: entry n is saved as theme n. Adding a theme means
            // updating this array, the listener, both switches and AboutActivity together.
            final CharSequence[] items = {"BlueViolet_Theme", "Crimson_Theme", "DarkCyan_Theme", "DarkOrchid_Theme", "DodgerBlue_Theme", "ForestGreen_Theme",
            "Indigo_Theme", "MediumPurple_Theme", "OrangeRed_Theme", "DimGray_Theme"};
            int checkedItem = 0;
            // Position equals index for 0 to 9, so the current theme is pre-selected; any other
            // stored value pre-selects position 1, Crimson.
            switch (Appc.getNight()) {
                case 0:
                    checkedItem = 0;
                    break;
                case 1:
                    checkedItem = 1;
                    break;
                case 2:
                    checkedItem = 2;
                    break;
                case 3:
                    checkedItem = 3;
                    break;
                case 4:
                    checkedItem = 4;
                    break;
                case 5:
                    checkedItem = 5;
                    break;
                case 6:
                    checkedItem = 6;
                    break;
                case 7:
                    checkedItem = 7;
                    break;
                case 8:
                    checkedItem = 8;
                    break;
                case 9:
                    checkedItem = 9;
                    break;
                default:
                    checkedItem = 1;
                    break;
            }
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Change Theme Mode");
            // Selecting a row triggers onclickdialog right away, which saves the index and
            // dismisses the dialog with no confirm step.
            dialog.setSingleChoiceItems(items, checkedItem, onclickdialog);

            final AlertDialog theAlertDialog = dialog.create();
            theAlertDialog.show();
        }


    }
    @Override
    public void onBackPressed() {
        // Finishes this screen, then brings MainActivity to the front with
        // FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above an existing MainActivity in
        // the task.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }
}
