/*
 * Shows the about screen. onCreate inflates the layout, sets up a toolbar with an up arrow, and
 * colours the toolbar from the theme index held by the application object. onOptionsItemSelected
 * sends the up arrow to the normal back behaviour.
 */
package show.apps.quotes.ui.settings;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import show.apps.quotes.MainApplication;
import show.apps.quotes.R;

public class AboutActivity extends AppCompatActivity {
    WebView webview;
    /**
     * Application-wide object fetched in onCreate; its getNight value is the theme index that
     * ThemeActivity writes through saveNight.
     */
    MainApplication AppC;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_about));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        AppC= MainApplication.Companion.getInstanceOrNull();
        // Index 0 to 9 picks one of ten toolbar drawables, in the same order as the theme list in
        // ThemeActivity; any other value keeps the background the layout defines.
        if (AppC.getNight()==0){
            toolbar.setBackgroundResource(R.drawable.theme_blueviolet);
        }else
        if (AppC.getNight()==1){
            toolbar.setBackgroundResource(R.drawable.theme_crimson);
        }else
        if (AppC.getNight()==2){
            toolbar.setBackgroundResource(R.drawable.theme_darkcyan);
        }else
        if (AppC.getNight()==3){
            toolbar.setBackgroundResource(R.drawable.theme_darkorchid);
        }else
        if (AppC.getNight()==4){
            toolbar.setBackgroundResource(R.drawable.theme_dodgerblue);
        }else
        if (AppC.getNight()==5){
            toolbar.setBackgroundResource(R.drawable.theme_forestgreen);
        }else
        if (AppC.getNight()==6){
            toolbar.setBackgroundResource(R.drawable.theme_indigo);
        }else
        if (AppC.getNight()==7){
            toolbar.setBackgroundResource(R.drawable.theme_mediumpurple);
        }else
        if (AppC.getNight()==8){
            toolbar.setBackgroundResource(R.drawable.theme_orangered);
        }else
        if (AppC.getNight()==9){
            toolbar.setBackgroundResource(R.drawable.theme_dimgray);
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow arrives as android.R.id.home because onCreate called
        // setDisplayHomeAsUpEnabled; it is handled like pressing back.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
