package com.quarevan.cepaleon.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the school's web site, which can't be had here. It serves the files of one folder
 * over HTTP on 127.0.0.1, each with its Last-Modified time, by the last segment of the requested
 * path. A test or try points the JVM's http.proxyHost / http.proxyPort at it, so the app's
 * requests for cfg_url_descargas land here and no outside host is asked.
 */
public class SitioCentro implements AutoCloseable {

    private final HttpServer servidor;
    private final List<String> peticiones = new CopyOnWriteArrayList<>();

    public SitioCentro(File carpeta) throws IOException {
        servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        servidor.createContext("/", intercambio -> {
            // A través de un proxy la petición lleva la dirección completa
            peticiones.add(intercambio.getRequestURI().toString());
            String ruta = intercambio.getRequestURI().getPath();
            File fichero = new File(carpeta, ruta.substring(ruta.lastIndexOf('/') + 1));
            if (!fichero.isFile()) {
                intercambio.sendResponseHeaders(404, -1);
                intercambio.close();
                return;
            }
            intercambio.getResponseHeaders().set("Content-Type", "application/pdf");
            intercambio.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
                    .format(Instant.ofEpochMilli(fichero.lastModified()).atZone(ZoneOffset.UTC)));
            if (intercambio.getRequestMethod().equals("HEAD")) {
                intercambio.sendResponseHeaders(200, -1);
            } else {
                byte[] contenido = Files.readAllBytes(fichero.toPath());
                intercambio.sendResponseHeaders(200, contenido.length);
                try (OutputStream salida = intercambio.getResponseBody()) {
                    salida.write(contenido);
                }
            }
            intercambio.close();
        });
        servidor.start();
    }

    public int puerto() {
        return servidor.getAddress().getPort();
    }

    /** The addresses asked for, as the client sent them, in order. */
    public List<String> peticiones() {
        return peticiones;
    }

    @Override
    public void close() {
        servidor.stop(0);
    }
}
