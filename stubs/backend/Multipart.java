// Stand-in backend (see Backend.java): reads multipart/form-data bodies of uploads.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class Multipart {

    static class Part {
        String name;
        String fileName;
        String contentType;
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    static Map<String, Part> parse(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.bytes = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part.bytes, 0, part.bytes.length);
            if (part.name != null) {
                parts.put(part.name, part);
            }
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String name) {
        String marker = " " + name + "=\"";
        int at = header.indexOf(marker);
        if (at < 0) {
            marker = ";" + name + "=\"";
            at = header.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int start = at + marker.length();
        return header.substring(start, header.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
