/*
 * Turns a response stream into a String and request parameters into a query-style string for
 * BaseRequest. The body is read line by line and joined, then passed through
 * EncryptionHelper.decodeString when mIsEncry is set, or through unicode2String otherwise. A null
 * stream gives an empty string.
 */
package com.zaldatra.wskj.util.updateapp;

import com.zaldatra.wskj.util.crypt.EncryptionHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class StringRequest extends BaseRequest<String> {

    @Override
    public String handleResponse(InputStream stream, int responseCode) {
        if (stream == null) {
            return "";
        }
        // The reader uses the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        String line = null;
        StringBuilder builder = new StringBuilder();
        try {
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so a body with several lines comes back joined
                // with no separators.
                builder.append(line);
            }
        } catch (IOException e) {
            // A read error fails the request; the part already read is dropped.
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                reader.close();
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String result = builder.toString();
        if (!mIsEncry) {
            return unicode2String(result);
        } else {
            return EncryptionHelper.decodeString(result);
        }
    }

    @Override
    protected String parseRequestParams() {
        // The map is raw, and each key is cast to String, so a key of another type throws
        // ClassCastException.
        Map params = getRequestParams();
        if (params == null || params.isEmpty()) {
            return "";
        }
        Set keys = params.keySet();
        Iterator it = keys.iterator();
        StringBuilder builder = new StringBuilder();
        String itString;
        while (it.hasNext()) {
            itString = (String) it.next();
            // With entries a=1 and b=2, this builds "a=1&b=2&" in the map's iteration order, and
            // the trim below gives "a=1&b=2".
            builder.append(String.format("%s=%s&", itString, params.get(itString)));
        }

        String retString = builder.toString();
        // This cannot go out of range because the empty-map case has already returned.
        return retString.substring(0, retString.length() - 1);
    }
}
