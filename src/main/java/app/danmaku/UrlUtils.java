package app.danmaku;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Inflater;

public class UrlUtils {


    /**
     * Inflater(true) expects raw deflate data without a zlib header or checksum. Returns null if
     * inflating throws or the data ends before the stream does, and data must be non-null.
     */
    public static byte[] inflate(byte[] data) throws IOException {
        // Decompress the bytes
        Inflater inflater = new Inflater(true);
        inflater.reset();
        inflater.setInput(data);
        // Starts at the compressed size and grows as needed.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(data.length);
        byte[] result;
        try {
            byte[] buf = new byte[1024];
            while (!inflater.finished()) {
                int i = inflater.inflate(buf);
                if (i == 0 && inflater.needsInput()) {
                    throw new EOFException("Unexpected end of deflate input");
                }
                outputStream.write(buf, 0, i);
            }
            result = outputStream.toByteArray();

        } catch (Exception e) {
            result = null;
        } finally {
            outputStream.close();
        }
        inflater.end();
        return result;
    }

    /***
     * 返回第一个匹配的完整内容，未匹配时返回空字符串。
     */
    public static String matchFirst(String content, String regex) {
        // regex is compiled again on every call.
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(0);
        }

        return "";
    }

    /**
     * Returns group 1 of the first match, so regex must define at least one group or group(1) throws.
     */
    public static String matchGroup(String content, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    /**
     * 提取 /play/ 之后的路径，并去掉其中所有的 ep。
     */
    public static String normalizePlayUrl(String currentPage) {
        // Keeps everything from the first "/play/" to the end, or an empty string when it is
        // absent. Every "ep" is then removed, even inside words: "a/play/ep12?x" becomes "12?x".
        currentPage = UrlUtils.matchFirst(currentPage, "/play/(.*?)(.*)");
        currentPage = currentPage.replaceAll("/play/", "");
        currentPage = currentPage.replaceAll("&from=qi\\^linzyzco\\^m", "");
        return currentPage.replaceAll("ep", "");
    }


    public static String stripTrackingParam(String url) {
        // The ^ characters are escaped because replaceAll treats its first argument as a regular
        // expression.
        return url.replaceAll("&from=qi\\^linzyzco\\^m", "");
    }
}
