/*
 * Staff access screen. procesaRespuesta compares the typed text with a password string resource.
 * On a match it stores "PROFESOR" as the access type in the "preferencias" file, then opens
 * MenuPpal and closes itself. On a mismatch it shows a message and closes.
 */
package com.quarevan.cepaleon;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class CuesProfes extends AppCompatActivity {


    public void procesaRespuesta (View view) {

        TextView campo_password = findViewById(R.id.PasswordField);
        String password = campo_password.getText().toString();
        String password_buena = getResources().getString(R.string.cfg_password_profes);

        // The comparison is exact and case-sensitive; surrounding spaces are not trimmed.
        if (password.equals(password_buena)) {

            Toast toast = Toast.makeText(this, "Acceso concedido",
                    Toast.LENGTH_SHORT);
            toast.show();

            try {
                // This sleep runs on the thread that handled the click, so the screen does not
                // respond for one second before the save.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Grabar el tipo de acceso en Preferencias

            String acceso = "PROFESOR";

            SharedPreferences sharedPref = getSharedPreferences("preferencias",MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // Only "acceso" is written here, and any student answers saved earlier stay in the
            // file.
            editor.putString("acceso",acceso);
            editor.commit();

            // Redirigir a MenuPpal

            Intent intent = new Intent(this, MenuPpal.class);
            startActivity(intent);
            finish();

        } else {

            Toast toast = Toast.makeText(this, "Contraseña de acceso incorrecta",
                    Toast.LENGTH_SHORT);
            toast.show();

            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // No retry is offered; the screen closes and the user returns to whatever screen lies
            // beneath it.
            finish();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cues_profes);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

}
