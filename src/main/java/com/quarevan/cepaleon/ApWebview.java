package com.quarevan.cepaleon;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Information page. MenuPpal sends the page address in the "url" extra and its title in
 * "titulo".
 */
public class ApWebview extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ap_webview);
        // Bloqueamos la orientación de la pantalla para que no rote
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Recogemos los datos que nos ha pasado el menú
        Intent intent = getIntent();

        TextView titulo = findViewById(R.id.tit_ap_webview);
        titulo.setText(intent.getStringExtra("titulo"));

        WebView pagina = findViewById(R.id.webview1);
        pagina.loadUrl(intent.getStringExtra("url"));
    }

}
