/*
 * Main menu screen that adjusts its buttons to the stored access type, opens bundled HTML pages in
 * ApWebview, starts other screens, and shows PDF documents kept in the public Downloads folder.
 * Each PDF button reads a file name from string resources and passes it to mostrarPDF. That method
 * asks deboDescargarElFichero whether the local copy is missing or older than the server copy. If
 * so it queues a DownloadManager download and asks the user to tap again; otherwise it hands the
 * file to a PDF viewer. The freshness check reads the remote modification time on a background
 * task that writes into a shared RemoteFileInfo holder, which the calling thread polls.
 */
package com.quarevan.cepaleon;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class MenuPpal extends AppCompatActivity {

    /**
     * Assigned only for non-professor access, where both buttons are hidden; for professor access
     * they stay null.
     */
    private Button reunionesBtn, funcionamientoBtn;

    /**
     * Used with TIME_LIMIT by accesoEasterEgg: 10 taps inside one 5-second window open AcercaDe.
     */
    final int MAX_CLICKS = 10; // Número máximo de clics requerido
    final long TIME_LIMIT = 5000; // Tiempo límite en milisegundos (5 segundos)

    int numClicks = 0;
    /**
     * Set when the activity object is created, so the first tap window is measured from then
     * rather than from the first tap.
     */
    long startTime = System.currentTimeMillis();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_ppal);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Obtenemos el tipo de acceso y activamos/desactivamos botones si corresponde
        SharedPreferences config = getSharedPreferences("preferencias", Context.MODE_PRIVATE);
        // A missing key yields the empty string, which is handled like any other non-professor
        // value.
        String tipo_acceso = config.getString("acceso", "");
        // Only the exact value "PROFESOR" keeps buttons 09 and 10; "NINGUNO", the empty string and
        // anything else hide them.
        if (!tipo_acceso.equals("PROFESOR")) {
            reunionesBtn = findViewById(R.id.btn_menu_09);
            funcionamientoBtn = findViewById(R.id.btn_menu_10);
            reunionesBtn.setVisibility(View.GONE);
            funcionamientoBtn.setVisibility(View.GONE);
        } else {
            ImageView iconoAcceso = findViewById(R.id.icono_acceso);
            iconoAcceso.setImageResource(R.drawable.ic_profesor);
        }

        // Configuración del Easter egg (pero invisible)
        Button boton_secreto = findViewById(R.id.btn_secreto);
        // Visible so it still receives taps, but transparent and silent so tapping it gives no
        // visual or audio sign.
        boton_secreto.setVisibility(View.VISIBLE);
        boton_secreto.setBackgroundColor(Color.TRANSPARENT);
        boton_secreto.setSoundEffectsEnabled(false);
        boton_secreto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { accesoEasterEgg(); }
        });
    }

    /**
     * Stores "NINGUNO" as the access type and blanks the other preference keys. commit writes
     * synchronously, so Acceso reads the reset values when it starts.
     */
    public void resetearPreferencias(View v) {
        SharedPreferences config = getSharedPreferences("preferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString("acceso", "NINGUNO");
        editor.putString("espanol", "");
        editor.putString("manana", "");
        editor.putString("tarde", "");
        editor.putString("noche", "");
        editor.putString("distancia", "");
        editor.putString("estudios", "");
        editor.commit();

        // Volvemos a ir a la pantalla de acceso
        Intent intent = new Intent(this, Acceso.class);
        startActivity(intent);
        // Closing the menu keeps Back from returning to it after the reset.
        finish();
    }

    public void irWebviewQuienes(View v) {
        Intent intent = new Intent(this, ApWebview.class);
        // ApWebview receives the page to load in the "url" extra and the screen title in the
        // "titulo" extra.
        intent.putExtra("url", "file:///android_asset/ap_quienes.html");
        intent.putExtra("titulo", getResources().getString(R.string.ap_quienes_titulo));
        startActivity(intent);
    }

    public void irWebviewContacto(View v) {
        // Obtenemos el tipo de acceso
        SharedPreferences config = getSharedPreferences("preferencias", Context.MODE_PRIVATE);
        String tipo_acceso = config.getString("acceso", "");

        Intent intent = new Intent(this, ApWebview.class);
        // Same access check as onCreate; any value other than "PROFESOR" selects the student page.
        if (tipo_acceso.equals("PROFESOR"))
            intent.putExtra("url", "file:///android_asset/ap_contacto_prof.html");
        else
            intent.putExtra("url", "file:///android_asset/ap_contacto_alum.html");
        intent.putExtra("titulo", getResources().getString(R.string.ap_contacto_titulo));
        startActivity(intent);
    }

    public void irWebviewHorarios(View v) {
        Intent intent = new Intent(this, ApWebview.class);
        intent.putExtra("url", "file:///android_asset/ap_horarios.html");
        intent.putExtra("titulo", getResources().getString(R.string.ap_horarios_titulo));
        startActivity(intent);
    }

    public void mostrarPDFPlano(View v) {
        // NOMBRE DEL FICHERO QUE CONTIENE EL PLANO
        String ficheroPlano = getResources().getString(R.string.cfg_fichero_plano);
        // The name is both the remote path suffix and the local file name in Downloads.
        mostrarPDF(ficheroPlano);
    }

    public void mostrarPDFCalendario(View v) {
        // NOMBRE DEL FICHERO QUE CONTIENE EL CALENDARIO
        String ficheroCalendario = getResources().getString(R.string.cfg_fichero_calendario);
        mostrarPDF(ficheroCalendario);
    }

    public void irWebviewEnlaces(View v) {
        // Obtenemos el tipo de acceso
        SharedPreferences config = getSharedPreferences("preferencias", Context.MODE_PRIVATE);
        String tipo_acceso = config.getString("acceso", "");

        Intent intent = new Intent(this, ApWebview.class);
        if (tipo_acceso.equals("PROFESOR"))
            intent.putExtra("url", "file:///android_asset/ap_enlaces_prof.html");
        else
            intent.putExtra("url", "file:///android_asset/ap_enlaces_alum.html");
        intent.putExtra("titulo", getResources().getString(R.string.ap_enlaces_titulo));
        startActivity(intent);
    }

    public void mostrarPDFReuniones(View v) {
        // NOMBRE DEL FICHERO QUE CONTIENE LAS REUNIONES
        String ficheroReuniones = getResources().getString(R.string.cfg_fichero_reuniones);
        mostrarPDF(ficheroReuniones);
    }

    public void mostrarPDFFuncionamiento(View v) {
        // NOMBRE DEL FICHERO QUE CONTIENE EL FUNCIONAMIENTO
        String ficheroFuncionamiento = getResources().getString(R.string.cfg_fichero_funcionamiento);
        mostrarPDF(ficheroFuncionamiento);
    }

    public void irApEnsenanzas(View v) {
        Intent intent = new Intent(this, ApEnsenanzas.class);
        startActivity(intent);
    }

    public void irApActividades(View v) {
        Intent intent = new Intent(this, ApActividades.class);
        startActivity(intent);
    }

    /**
     * The remote address is cfg_url_descargas with the file name appended directly, so the
     * configured base must end in a path separator. For example, a base ending in "/docs/" and
     * "plano.pdf" give ".../docs/plano.pdf".
     */
    private void mostrarPDF(String ficheroPDF) {
        Resources res = getResources();
        String urlDescargas = res.getString(R.string.cfg_url_descargas);
        String appId = res.getString(R.string.cfg_app_id);
        try {
            // Performs a network check before choosing between downloading and opening the file.
            if (deboDescargarElFichero(ficheroPDF)) {
                File localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ficheroPDF);

                // Si el fichero ya estaba descargado, lo borramos
                if (localFile.exists()) localFile.delete();

                // Descargamos el fichero desde la web de centro
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlDescargas + ficheroPDF));
                request.setTitle(ficheroPDF);
                request.setMimeType("application/pdf");
                request.allowScanningByMediaScanner();
                request.setAllowedOverMetered(true);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Saves to the same Downloads path that the viewer branch builds, so a later tap
                // finds the finished download there.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, ficheroPDF);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);

                // The method does not wait for the download to finish. The next tap runs the
                // freshness check again and opens the file once it is present and current.
                Toast.makeText(this, "Actualizando documento, por favor, vuelva a pulsar este botón dentro de unos segundos", Toast.LENGTH_SHORT).show();
            } else {
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), ficheroPDF);
                // The authority appId + ".provider" must match a FileProvider declared for the
                // app, and that provider's paths must cover the public Downloads folder.
                Uri uri = FileProvider.getUriForFile(this, appId + ".provider", file);

                Intent activityVisorPDF = new Intent(Intent.ACTION_VIEW);
                activityVisorPDF.setDataAndType(uri, "application/pdf");
                // The read grant lets the external viewer open the content URI without storage
                // permission of its own.
                activityVisorPDF.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                try {
                    startActivity(activityVisorPDF);
                } catch (ActivityNotFoundException e) {
                    // Thrown when no installed app handles a PDF view intent.
                    Toast.makeText(this, "No tienes una aplicación para visualizar PDFs", Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (IOException ioe) { Toast.makeText(this, "Error intentando comprobar: " + ioe.getMessage(), Toast.LENGTH_SHORT).show(); }
    }

    /**
     * Returns true when the local file is absent, or when the remote time exceeds the local time
     * by more than 10 seconds. Otherwise it returns false, including after a malformed URL.
     * Example: local 1,000,000 ms and remote 1,010,001 ms give true, while remote 1,010,000 ms
     * gives false.
     */
    public boolean deboDescargarElFichero(String filename) throws IOException {
        try {
            Resources res = getResources();
            String urlDescargas = res.getString(R.string.cfg_url_descargas) + filename;
            URL url = new URL(urlDescargas);

            // Obtener el tiempo de la última modificación del archivo remoto
            final RemoteFileInfo remoteFileInfo = new RemoteFileInfo();
            // The result goes into the shared holder rather than through onPostExecute, so the
            // calling thread can poll it while it waits.
            AsyncTask<URL, Void, RemoteFileInfo> task = new AsyncTask<URL, Void, RemoteFileInfo>() {
                @Override
                protected RemoteFileInfo doInBackground(URL... urls) {
                    try {
                        URLConnection connection = urls[0].openConnection();
                        // URLConnection reports 0 when the server sends no Last-Modified header,
                        // leaving the holder at 0.
                        long lastModifiedTime = connection.getLastModified();
                        remoteFileInfo.setLastModifiedTime(lastModifiedTime);
                    } catch (final IOException e) {
                        // El Toast debe mostrarse desde el hilo principal
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(MenuPpal.this, "Error getting last modified time for remote file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // The caller reads the holder directly and never uses this return value.
                    return remoteFileInfo;
                }
            };

            task.execute(url);

            File localFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename);

            // A missing file returns at once, without waiting for the background request.
            if (!localFile.exists()) return true;
            else {
                // Esperar a que la tarea de fondo termine antes de continuar
                for (int l = 0; l <= 20; l++) {
                    try { Thread.sleep(100); } catch (InterruptedException ie2) { }
                    if (remoteFileInfo.getLastModifiedTime() > 0) break;
                }

                long localLastModified = localFile.lastModified();
                long remoteLastModified = remoteFileInfo.getLastModifiedTime();
                // If no time arrived, the remote value is 0, the comparison fails, and the
                // existing local copy is shown. The 10-second margin absorbs small clock or
                // write-time differences.
                return localFile.exists() && remoteLastModified > localLastModified + 1000 * 10;
            }
        } catch (MalformedURLException e1) { Toast.makeText(this, "Malformed URL", Toast.LENGTH_SHORT).show(); }

        // Reached only after the MalformedURLException handler.
        return false;
    }

    /**
     * Holds the remote modification time that the background task writes and
     * deboDescargarElFichero polls.
     */
    private static class RemoteFileInfo {

        /**
         * volatile makes the background thread's write visible to the polling thread without
         * locking.
         */
        private volatile long lastModifiedTime;

        public void setLastModifiedTime(long lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        public long getLastModifiedTime() {
            return lastModifiedTime;
        }
    }

    public void accesoEasterEgg() {
        long currTime = System.currentTimeMillis();
        // A tap more than 5 seconds after the window start opens a new window, with this tap
        // counting as its first. Example: with startTime at 0, a tap at 6000 ms sets startTime to
        // 6000 and numClicks to 1.
        if (currTime - startTime > TIME_LIMIT) {
            numClicks = 0;
            startTime = currTime;
        }
        numClicks++;

        // The counter is not reset after launching, so every further tap inside the same window
        // opens AcercaDe again.
        if (numClicks >= MAX_CLICKS) {
            Intent intent = new Intent(this, AcercaDe.class);
            startActivity(intent);
        }
    }
}
