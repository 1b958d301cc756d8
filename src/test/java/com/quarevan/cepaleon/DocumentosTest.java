/*
 * Checks how the menu's four document buttons handle a PDF. With no copy in Downloads, a button
 * queues a DownloadManager request for the file and shows an "Actualizando documento" toast. With
 * a copy whose time is at most ten seconds older than the site's, it opens that copy in a PDF
 * viewer through a content URI. With an older copy, it deletes the copy and queues a download.
 * With no viewer installed, it shows a toast. Every plain HTTP request goes through the proxy
 * properties to SitioCentro, which is built on the temporary folder and records the URLs it is
 * asked for.
 */
package com.quarevan.cepaleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.quarevan.cepaleon.stubs.SitioCentro;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/**
 * Job 7: the PDF documents, against the school's site stand-in (stubs/), which the JVM's HTTP proxy
 * settings point every request at.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentosTest {

    /**
     * A fixed modification time in milliseconds for the local copy. The site's copy is set
     * relative to it, so only the difference between the two matters.
     */
    private static final long HORA_LOCAL = 1_700_000_000_000L;

    @Rule
    public TemporaryFolder temporal = new TemporaryFolder();

    private SitioCentro sitio;
    private File descargas;

    @Before
    public void arrancarSitio() throws Exception {
        sitio = new SitioCentro(temporal.getRoot());
        // These JVM-wide properties send the app's plain HTTP connections to SitioCentro's port on
        // 127.0.0.1. They must be cleared after each test so no later test stays pointed at a
        // closed server.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(sitio.puerto()));
        // Downloads is resolved first, then the external storage root is set to its parent, so the
        // app resolves the same folder.
        descargas = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        descargas.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(descargas.getParentFile().toPath());
        // Each test has its own temporary folders, while FileProvider keeps the roots it found first
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void pararSitio() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        sitio.close();
    }

    @Test
    public void sinCopiaLocalCadaBotonPideSuDocumentoAlSitio() throws InterruptedException {
        MenuPpal menu = Arranque.menu("PROFESOR");
        // Each row pairs a menu button with the string resource naming its file. The row index i
        // also matches the order of the download requests and of the site's recorded requests,
        // because each click adds one of each.
        int[][] documentos = {
                {R.id.btn_menu_04, R.string.cfg_fichero_plano},
                {R.id.btn_menu_05, R.string.cfg_fichero_calendario},
                {R.id.btn_menu_09, R.string.cfg_fichero_reuniones},
                {R.id.btn_menu_10, R.string.cfg_fichero_funcionamiento}};
        for (int i = 0; i < documentos.length; i++) {
            Arranque.pulsar(menu, documentos[i][0]);

            String fichero = menu.getString(documentos[i][1]);
            // getRequest(i) reads the i-th request queued so far, so each click must have queued
            // its own request.
            DownloadManager.Request peticion = descargador(menu).getRequest(i);
            assertEquals(menu.getString(R.string.cfg_url_descargas) + fichero, shadowOf(peticion).getUri().toString());
            // The download's destination must end in the bare file name, the same name looked up
            // in Downloads.
            assertEquals(fichero, shadowOf(peticion).getDestination().getLastPathSegment());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Actualizando documento"));
            // The site's date is still asked for, in the background: the proxy stays until it is
            assertEquals(shadowOf(peticion).getUri().toString(), esperarPeticion(i));
        }
        // No viewer is started, because no local copy exists to open yet.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void copiaLocalAlDiaSeAbreEnUnVisor() throws IOException {
        MenuPpal menu = Arranque.menu("ALUMNO");
        String plano = menu.getString(R.string.cfg_fichero_plano);
        // 10_000 ms puts the site's copy ten seconds after the local one. That still counts as up
        // to date: the viewer opens and no download is queued, yet the site is still asked for the
        // file.
        prepararCopias(plano, HORA_LOCAL + 10_000);
        Arranque.pulsar(menu, R.id.btn_menu_04);

        Intent visor = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visor.getAction());
        assertEquals("application/pdf", visor.getType());
        // FileProvider builds the URI from the authority com.quarevan.cepaleon.provider, the path
        // name descargas and the file name.
        assertEquals("content://com.quarevan.cepaleon.provider/descargas/" + plano, visor.getData().toString());
        // The read-grant flag lets the viewer app open the file behind the content URI.
        assertTrue((visor.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(0, descargador(menu).getRequestCount());
        assertTrue(sitio.peticiones().contains(menu.getString(R.string.cfg_url_descargas) + plano));
    }

    @Test
    public void copiaDelSitioMasDeDiezSegundosMasNuevaSeDescargaDeNuevo() throws IOException {
        MenuPpal menu = Arranque.menu("ALUMNO");
        String calendario = menu.getString(R.string.cfg_fichero_calendario);
        // 11_000 ms is one second past the ten-second allowance. So the local copy is deleted and
        // one download is queued instead of a viewer being opened.
        File local = prepararCopias(calendario, HORA_LOCAL + 11_000);
        Arranque.pulsar(menu, R.id.btn_menu_05);

        assertFalse(local.exists());
        assertEquals(1, descargador(menu).getRequestCount());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void sinVisorDePdfAvisa() throws IOException {
        MenuPpal menu = Arranque.menu("ALUMNO");
        // Both copies have the same time, so the local one counts as up to date and the code tries
        // to open it.
        prepararCopias(menu.getString(R.string.cfg_fichero_plano), HORA_LOCAL);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent, as on a device with no PDF viewer.
        shadowOf(menu.getApplication()).checkActivities(true);
        Arranque.pulsar(menu, R.id.btn_menu_04);

        assertEquals("No tienes una aplicación para visualizar PDFs", ShadowToast.getTextOfLatestToast());
    }

    /** A local copy from HORA_LOCAL in Downloads, and the site's copy from {@code horaSitio}. */
    private File prepararCopias(String fichero, long horaSitio) throws IOException {
        // The site's copy goes in the root of the temporary folder that SitioCentro was built on.
        File remoto = temporal.newFile(fichero);
        Files.write(remoto.toPath(), "%PDF-1.4 sitio".getBytes("UTF-8"));
        remoto.setLastModified(horaSitio);
        File local = new File(descargas, fichero);
        Files.write(local.toPath(), "%PDF-1.4 local".getBytes("UTF-8"));
        local.setLastModified(HORA_LOCAL);
        return local;
    }

    private String esperarPeticion(int numero) throws InterruptedException {
        // Polls every 50 ms for at most 100 rounds, about five seconds, until request number
        // numero (counted from zero) has been recorded. The wait is needed because the site is
        // asked from a background thread. After the wait, it returns whatever is recorded at that
        // index.
        for (int i = 0; i < 100 && sitio.peticiones().size() <= numero; i++) {
            Thread.sleep(50);
        }
        return sitio.peticiones().get(numero);
    }

    private static ShadowDownloadManager descargador(MenuPpal menu) {
        // The shadow records the requests the app enqueues on the system DownloadManager.
        return shadowOf((DownloadManager) menu.getSystemService(Context.DOWNLOAD_SERVICE));
    }
}
