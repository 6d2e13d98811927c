// Part of the stand-in for the market and statistics servers (see MarketServer.java).
package market;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in market server (see MarketServer): builds the files its catalogue names,
 * in place of the market's image and APK hosts. Images are plain solid-colour PNGs, an app's
 * APK is a zip holding a binary AndroidManifest.xml (package, versionCode, versionName, label),
 * and a ringtone is a short silent WAV.
 */
final class Downloads {

    private Downloads() {
    }

    /** A width x height PNG of one RGB colour (e.g. 0x4caf50). */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream zlib = new DeflaterOutputStream(raw, new Deflater(9));
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) {
                zlib.write(row);
            }
            zlib.close();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteBuffer ihdr = ByteBuffer.allocate(13);
            ihdr.putInt(width).putInt(height);
            // 8 bits per sample, colour type 2 (RGB), deflate, no filter set, no interlace.
            ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
            pngChunk(out, "IHDR", ihdr.array());
            pngChunk(out, "IDAT", raw.toByteArray());
            pngChunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A zip archive laid out as an APK: AndroidManifest.xml in Android's binary XML form. */
    static byte[] apk(String packageName, int versionCode, String versionName, String label) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            // Unlike a real APK, the archive holds only the manifest, with no classes.dex,
            // resources or signature, so Android's package installer would not install it.
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(manifest(packageName, versionCode, versionName, label));
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Binary XML (the format aapt writes): chunk types and attribute value types.
    private static final int RES_XML_TYPE = 0x0003;
    private static final int RES_STRING_POOL_TYPE = 0x0001;
    private static final int RES_XML_RESOURCE_MAP_TYPE = 0x0180;
    private static final int RES_XML_START_NAMESPACE_TYPE = 0x0100;
    private static final int RES_XML_END_NAMESPACE_TYPE = 0x0101;
    private static final int RES_XML_START_ELEMENT_TYPE = 0x0102;
    private static final int RES_XML_END_ELEMENT_TYPE = 0x0103;
    private static final int TYPE_STRING = 0x03;
    private static final int TYPE_INT_DEC = 0x10;
    private static final int TYPE_INT_BOOLEAN = 0x12;
    private static final int NONE = -1;

    /**
     * <manifest package versionCode versionName><uses-sdk min/target/><application label
     * hasCode="false"/></manifest>. The attribute names with android resource ids come first in
     * the string pool, matched by the resource map; each element's attributes are sorted by id.
     */
    static byte[] manifest(String packageName, int versionCode, String versionName, String label) {
        String[] strings = {
                "versionCode", "versionName", "minSdkVersion", "targetSdkVersion", "label", "hasCode",
                "android", "http://schemas.android.com/apk/res/android", "package", "manifest",
                "uses-sdk", "application", packageName, versionName, label};
        int[] attrIds = {0x0101021b, 0x0101021c, 0x0101020c, 0x01010270, 0x01010001, 0x0101000c};
        final int versionCodeName = 0, versionNameName = 1, minSdk = 2, targetSdk = 3, labelName = 4,
                hasCode = 5, prefix = 6, uri = 7, packageAttr = 8, manifestTag = 9, usesSdkTag = 10,
                applicationTag = 11, packageValue = 12, versionNameValue = 13, labelValue = 14;

        ByteArrayOutputStream body = new ByteArrayOutputStream();
        write(body, stringPool(strings));

        ByteBuffer map = le(8 + 4 * attrIds.length);
        map.putShort((short) RES_XML_RESOURCE_MAP_TYPE).putShort((short) 8).putInt(map.capacity());
        for (int id : attrIds) {
            map.putInt(id);
        }
        write(body, map.array());

        write(body, namespace(RES_XML_START_NAMESPACE_TYPE, 1, prefix, uri));
        write(body, startElement(1, manifestTag, new int[][] {
                {uri, versionCodeName, NONE, TYPE_INT_DEC, versionCode},
                {uri, versionNameName, versionNameValue, TYPE_STRING, versionNameValue},
                {NONE, packageAttr, packageValue, TYPE_STRING, packageValue}}));
        write(body, startElement(2, usesSdkTag, new int[][] {
                {uri, minSdk, NONE, TYPE_INT_DEC, 14},
                {uri, targetSdk, NONE, TYPE_INT_DEC, 28}}));
        write(body, endElement(2, usesSdkTag));
        write(body, startElement(3, applicationTag, new int[][] {
                {uri, labelName, labelValue, TYPE_STRING, labelValue},
                {uri, hasCode, NONE, TYPE_INT_BOOLEAN, 0}}));
        write(body, endElement(3, applicationTag));
        write(body, endElement(4, manifestTag));
        write(body, namespace(RES_XML_END_NAMESPACE_TYPE, 4, prefix, uri));

        byte[] content = body.toByteArray();
        ByteBuffer file = le(8 + content.length);
        file.putShort((short) RES_XML_TYPE).putShort((short) 8).putInt(file.capacity());
        file.put(content);
        return file.array();
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    /** A UTF-16 string pool: header, offsets, then each string as length, chars and a 0. */
    private static byte[] stringPool(String[] strings) {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        int[] offsets = new int[strings.length];
        for (int i = 0; i < strings.length; i++) {
            offsets[i] = data.size();
            String s = strings[i];
            ByteBuffer b = le(2 + s.length() * 2 + 2);
            b.putShort((short) s.length());
            for (int c = 0; c < s.length(); c++) {
                b.putChar(s.charAt(c));
            }
            b.putShort((short) 0);
            write(data, b.array());
        }
        while (data.size() % 4 != 0) {
            data.write(0);
        }
        int headerSize = 28;
        int stringsStart = headerSize + 4 * strings.length;
        ByteBuffer pool = le(stringsStart + data.size());
        pool.putShort((short) RES_STRING_POOL_TYPE).putShort((short) headerSize).putInt(pool.capacity());
        pool.putInt(strings.length).putInt(0).putInt(0).putInt(stringsStart).putInt(0);
        for (int offset : offsets) {
            pool.putInt(offset);
        }
        pool.put(data.toByteArray());
        return pool.array();
    }

    private static byte[] namespace(int type, int line, int prefix, int uri) {
        ByteBuffer b = le(24);
        b.putShort((short) type).putShort((short) 16).putInt(24);
        b.putInt(line).putInt(NONE).putInt(prefix).putInt(uri);
        return b.array();
    }

    /** attrs: {namespace, name, raw string or -1, value type, value data}. */
    private static byte[] startElement(int line, int name, int[][] attrs) {
        ByteBuffer b = le(36 + 20 * attrs.length);
        b.putShort((short) RES_XML_START_ELEMENT_TYPE).putShort((short) 16).putInt(b.capacity());
        b.putInt(line).putInt(NONE);
        b.putInt(NONE).putInt(name);
        b.putShort((short) 20).putShort((short) 20).putShort((short) attrs.length);
        b.putShort((short) 0).putShort((short) 0).putShort((short) 0);
        for (int[] a : attrs) {
            b.putInt(a[0]).putInt(a[1]).putInt(a[2]);
            b.putShort((short) 8).put((byte) 0).put((byte) a[3]).putInt(a[4]);
        }
        return b.array();
    }

    private static byte[] endElement(int line, int name) {
        ByteBuffer b = le(24);
        b.putShort((short) RES_XML_END_ELEMENT_TYPE).putShort((short) 16).putInt(24);
        b.putInt(line).putInt(NONE).putInt(NONE).putInt(name);
        return b.array();
    }

    /** Silence: 8 kHz, mono, 8-bit PCM WAV of the given length. */
    static byte[] wav(int seconds) {
        int samples = 8000 * seconds;
        ByteBuffer b = le(44 + samples);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples);
        b.put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        b.putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000);
        b.putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            // 8-bit PCM is unsigned; 128 is the zero line.
            b.put((byte) 0x80);
        }
        return b.array();
    }
}
