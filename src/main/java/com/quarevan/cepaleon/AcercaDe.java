package com.quarevan.cepaleon;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About screen, opened by MenuPpal after ten taps on its hidden button.
 */
public class AcercaDe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acerca_de);
        // Bloqueamos la orientación de la pantalla para que no rote
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Nombre de la aplicación y su versión
        TextView texto = findViewById(R.id.text_view);
        texto.setText(getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
    }

}
