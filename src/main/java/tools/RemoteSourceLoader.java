/*
 * Loads three text sources over HTTPS into static fields and reads coded messages out of them.
 * fetchAll and fetchMissingSources start one background thread per source, downloadSource requests
 * a file with Basic authentication and stores its body, and lookupMessage later parses a stored
 * JSON array into code-to-text pairs. The static fields are the only state shared between the
 * worker threads and readers, so a lookup made before its download has finished falls back to the
 * caller's template.
 */
package tools;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteSourceLoader {

    /**
     * Volatile so that a body written by a worker thread is seen by other threads without locking;
     * each field stays null until its download succeeds.
     */
    public static volatile String sourceOne,sourceTwo,sourceThree;

    public static String lookupMessage(int actionId, int messageCode, String messageTemplate){

        // actionId picks the source, 1, 2 or 3; a null or whitespace-only source returns
        // messageTemplate at once.
        if (actionId == 1){
            if (sourceOne == null)return messageTemplate;
            if (sourceOne.trim().equals(""))return messageTemplate;
        }
        if (actionId == 2){
            if (sourceTwo == null)return messageTemplate;
            if (sourceTwo.trim().equals(""))return messageTemplate;
        }
        if (actionId == 3){
            if (sourceThree == null)return messageTemplate;
            if (sourceThree.trim().equals(""))return messageTemplate;
        }
        Map<Integer, CodedMessage> messages = new HashMap<Integer, CodedMessage>(4);
        CodedMessage message = null;
        try {
            JSONArray json = null;
            if (actionId == 1) {
                // The source must parse as a JSON object or array and then start with an array, or
                // json stays null and the template is returned; an actionId outside 1 to 3 also
                // ends up there.
                if (!isJsonValid(sourceOne))return messageTemplate;
                if (isJsonArray(sourceOne)){
                    json = new JSONArray(sourceOne);}
            }
            if (actionId == 2) {
                if (!isJsonValid(sourceTwo))return messageTemplate;
                if (isJsonArray(sourceTwo)){
                    json = new JSONArray(sourceTwo);}
            }
            if (actionId == 3) {
                if (!isJsonValid(sourceThree))return messageTemplate;
                if (isJsonArray(sourceThree)){
                    json = new JSONArray(sourceThree);}
            }
            if (json == null)return messageTemplate;
            final int to = json.length();
                // Each array element becomes a CodedMessage keyed by its code; a later element
                // with the same code replaces an earlier one.
                for (int pos = 0; pos < to; pos++) {
                JSONObject obj = json.getJSONObject(pos);
                CodedMessage p = new CodedMessage();
                p.code = obj.getInt("");
                p.text = obj.getString("message");
                messages.put(p.code,p);
            }
        }catch(NumberFormatException ex) {
            // A NumberFormatException becomes an IllegalArgumentException, and any other failure,
            // such as a missing field, is wrapped in a RuntimeException, so one malformed element
            // aborts the whole lookup instead of being skipped.
            throw new IllegalArgumentException("Invalid JSON format");
        }catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        // A code with no entry falls back to the template, e.g. messageCode 7 when the array only
        // holds codes 1 and 2 returns messageTemplate.
        message = messages.get(messageCode);
        return message != null ? message.text : messageTemplate;
    }


    /**
     * Each call starts its own thread running a DeferredAction for this source and returns at once
     * without waiting for it.
     */
    private static void fetchSourceAsync(final int actionId, final String currentLocation) {
        Thread worker = new Thread(new DeferredAction(actionId, currentLocation));
        worker.start();
    }

    /**
     * The three threads run in parallel, so the sources may be stored in any order.
     */
    public static void fetchAll(String currentLocation) {
        fetchSourceAsync(1,currentLocation);
        fetchSourceAsync(2,currentLocation);
        fetchSourceAsync(3,currentLocation);
    }

    /**
     * Base64-decodes the input, then DES-decrypts it. Any of the listed checked exceptions is
     * printed and the input is returned unchanged, so a failed decryption looks like a normal
     * string result to callers; unchecked errors, such as bad Base64, propagate.
     */
    public static String decrypt(String strEncrypted) {
        try {
            String strKey = "";
            String encryptionScheme = "DES";
            DESKeySpec keySpec = new DESKeySpec(strKey.getBytes("UTF8"));
            // Get the SecretKey object that will perform the actual conversion
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(encryptionScheme);
            SecretKey encryptionKey = keyFactory.generateSecret(keySpec);
            // Do the decryption with that key
            byte[] encryptedWithoutB64 = Base64.decode(strEncrypted, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(encryptionScheme);
            cipher.init(Cipher.DECRYPT_MODE, encryptionKey);
            byte[] plainTextPwdBytes = (cipher.doFinal(encryptedWithoutB64));
            // The plaintext bytes become a String using the platform default charset.
            return new String(plainTextPwdBytes);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return strEncrypted;
    }

    static String downloadSource(String currentLocation, int sourceNumber, String language) {
        try{
            // The URL comes from buildSourceUrl; if that returned null, openConnection throws and
            // the catch below returns null.
            URL url = buildSourceUrl(currentLocation, sourceNumber, language);
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
            String encodeUsernameAndPassword = decrypt("")+":"+decrypt("");
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "application/json");
            // Both decrypted parts are joined by a colon and Base64-encoded with NO_WRAP, because
            // the Basic scheme needs a single-line header value.
            conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(encodeUsernameAndPassword.getBytes("UTF-8"), android.util.Base64.NO_WRAP));
            BufferedReader br = new BufferedReader(new InputStreamReader((conn.getInputStream())));
            StringBuilder output = new StringBuilder(1024);
            String inputLine;
            // readLine strips line breaks, so the stored body is all lines joined with nothing
            // between them.
            while ((inputLine = br.readLine()) != null){
                output.append(inputLine);
            }
            br.close();
            conn.disconnect();
            if (currentLocation.contains("") && sourceNumber == 888){ //calling first source
                sourceOne = output.toString();
            }
            if (currentLocation.contains("") && sourceNumber == 1) { //calling second source
                sourceTwo = output.toString();
            }
            if (currentLocation.contains("") && sourceNumber == 888) //calling third source
            {
                sourceThree = output.toString();
            }
            return output.toString();
        }
        catch(Exception e)
        {
            // Any failure, network or otherwise, is printed and yields null, and a failure before
            // the stores leaves the static fields as they were.
            System.out.println("Error:"+e);
        }
        return null;
    }

    /**
     * Starts a download for each source that is still null and returns true if at least one was
     * started, false when all three are already loaded; a source whose download is running but not
     * yet stored is requested again.
     */
    public static Boolean fetchMissingSources(String currentLocation)
    {
        Boolean noMissingSource = false;
        if (sourceOne == null) {fetchSourceAsync(1,currentLocation);noMissingSource = true;}
        if (sourceTwo == null) {fetchSourceAsync(2,currentLocation);noMissingSource = true;}
        if (sourceThree == null) {fetchSourceAsync(3,currentLocation);noMissingSource = true;}
        return noMissingSource;
    }

    /**
     * Returns the raw stored body, or null for a source not yet loaded or a number outside 1 to 3.
     */
    public static String getSource(int sourceNumber)
    {
        String retVal = null;
        switch (sourceNumber)
        {
            case 1: retVal = sourceOne ; break;
            case 2: retVal = sourceTwo ; break;
            case 3: retVal = sourceThree ; break;
        }
        return retVal;
    }


    /**
     * For key 1 and language en the file is source_en_1.txt under the currentLocation folder,
     * while key 888 drops the suffix and gives source_en.txt. A malformed URL is printed and null
     * is returned.
     */
    private static URL buildSourceUrl(String currentLocation, int sourceKey, String language) {
        URL url = null;
        String postfix = "_" + String.valueOf(sourceKey);
        if (sourceKey == 888) { postfix = ""; }
        try {
            url = new URL("https://" + "zodiac-sources" + "." + "example" + "/src/" + currentLocation + "/source_" + language + postfix + ".txt");
        } catch (MalformedURLException e) {  e.printStackTrace();}
        return url;
    }

    /**
     * Maps a source number 1 to 3 to the key that buildSourceUrl puts in file names and that
     * downloadSource compares against; any other number gives -1.
     */
    static int getSourceKey(int sourceNumber) {
        int sourceKey = -1;
        switch (sourceNumber) {
            case 1:
                sourceKey = 888;
                break;
            case 2:
                sourceKey = 1;
                break;
            case 3:
                sourceKey = 888;
                break;
            }
        return sourceKey;
    }

    /**
     * Uses Gson's parser; a primitive or JSON null value counts as invalid, and so does any parse
     * error.
     */
    private static boolean isJsonValid(String test) {
        boolean isValid = false;
        try {
            com.google.gson.JsonElement jsonElement = com.google.gson.JsonParser.parseString(test);
            if (jsonElement.isJsonObject() || jsonElement.isJsonArray() ) {
                isValid = true;
            }
        } catch (com.google.gson.JsonParseException e) {
        }
        return isValid;
    }

    /**
     * Drops leading characters until the first '[' and returns false if a '{' comes first, so "
     * [1]" counts as an array and " {"a":[1]}" does not; an empty string is not an array.
     */
    private static Boolean isJsonArray(String test) {
        if (test.length() > 0) {
            while (test.charAt(0) != '[') {
                if (test.charAt(0) == '{') return false;
                test = test.substring(1);
            }
            return true;
        } else {
            return false;
        }
    }

    static String getPlaceholder(int sourceNumber){
        String placeholder = "";
        switch(sourceNumber)
        {
            case 1: placeholder = ""; break;
            case 2: placeholder = ""; break;
            case 3: placeholder = ""; break;
        }
        return placeholder;
    }

    /**
     * One parsed entry: the numeric code used as the map key, and its text.
     */
    public static class CodedMessage {
        public int code;
        public String text;
    }

}
