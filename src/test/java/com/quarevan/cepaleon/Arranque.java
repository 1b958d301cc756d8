package com.quarevan.cepaleon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: starts the app as its host does and follows the screens it opens. */
final class Arranque {

    private Arranque() {
    }

    static SharedPreferences preferencias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferencias", Context.MODE_PRIVATE);
    }

    static void guardar(String... clavesYValores) {
        SharedPreferences.Editor editor = preferencias().edit();
        for (int i = 0; i < clavesYValores.length; i += 2) {
            editor.putString(clavesYValores[i], clavesYValores[i + 1]);
        }
        editor.commit();
    }

    /** The launcher's activity, started from the package manager's launch intent. */
    static Acceso lanzar() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quarevan.cepaleon");
        assertNotNull("the manifest names no launcher activity", intent);
        return Robolectric.buildActivity(Acceso.class, intent).setup().get();
    }

    /** The screen that was started last, checked to be {@code clase}, then started in its turn. */
    static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    /** The main menu, reached from the app's start with {@code acceso} stored. */
    static MenuPpal menu(String acceso) {
        guardar("acceso", acceso);
        return siguiente(lanzar(), MenuPpal.class);
    }

    static void pulsar(Activity pantalla, int id) {
        pantalla.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }
}
