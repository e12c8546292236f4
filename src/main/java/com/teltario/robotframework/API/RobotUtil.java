package com.teltario.robotframework.API;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RobotUtil {

    public static class rateItem {
        double rate;
    }

    public static class faceItem extends rateItem {
        public faceItem(RobotFace face, double rate) {
            this.face = face;
            this.rate = rate;
        }

        public RobotFace face;

    }

    public static class dialogueItem extends rateItem {
        public dialogueItem(String script, double rate) {
            this.dialogue = script;
            this.rate = rate;
        }

        public String dialogue;
    }


    public static class playActionItem extends rateItem {
        public playActionItem(int playAction, double rate) {
            this.playAction = playAction;
            this.rate = rate;
        }

        public int playAction;
    }

    /**
     * Picks one item at random, weighted by rate. A null or empty list gives null. If the total
     * rate is 0, the first item is returned. Example: rates 2 and 3 give a total of 5; atari below 2
     * picks the first item and 2 up to 5 the second.
     */
    public static <T extends rateItem> T rateRandom(List<T> itemList) {
        if (itemList == null || itemList.isEmpty()) {
            return null;
        }

        double rateMax = 0;
        for (rateItem item : itemList) {
            rateMax += item.rate;
        }

        if (rateMax == 0) {
            return itemList.get(0);
        }

        Random random = new Random();
        double atari = random.nextDouble() * rateMax;
        for (T item : itemList) {
            atari -= item.rate;
            if (atari < 0) {
                return item;
            }
        }

        return null;
    }



    /**
     * Get listen result from listen result json
     * @param in listen result json
     * @param target key of target string
     * @return string of result
     */
    public static String queryListenResultJson(JSONObject in, String target) {
        // Same lookup, with an empty string as the fallback value.
        return queryListenResultJson(in,target,"");
    }

    /**
     * Get listen result from listen result json
     * @param in listen result json
     * @param target key of target string
     * @param defVal default return value
     * @return string of result, return defVal when can't found value
     */
    public static String queryListenResultJson(JSONObject in, String target, String defVal) {
        // The serialized text must contain target somewhere, as a key or a value, before any
        // parsing is done. The key lists are built once from the top-level text and reused at
        // every depth.
        if (in != null && in.toString().contains(target)) {
            List<String> jas = findJSONArrayStringKey(in.toString());
            List<String> jos = findJSONObjectStringKey(in.toString());
            Object ret = queryJSONObject(in, target, jas, jos);
            // Non-string hits, such as numbers or nested objects, come back as their toString
            // form.
            return (ret == null) ? defVal : ret.toString();
        } else {
            return defVal;
        }
    }


    /**
     * Depth-first search. A direct key at this level wins before any child is searched, and the
     * first hit in keys() order is returned.
     */
    private static Object queryJSONObject(JSONObject in, String target, List<String> jas, List<String> jos) {
        if (null == in) {
            return null;
        }
        Object ret = in.opt(target);
        if (null != ret) {
            return ret;
        }

        Iterator<String> keyIterator = in.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            Object object = in.opt(key);

            if (object instanceof JSONObject) {
                ret = queryJSONObject((JSONObject) object, target, jas, jos);
            } else if (object instanceof JSONArray) {
                ret = queryJsonArray((JSONArray) object,target,jas,jos);
            } else if(jas.contains(key)){
                ret = queryJsonArray(stringToJSONArray(object),target, jas,jos);
            } else if(jos.contains(key)){
                ret = queryJSONObject(stringToJSONObject(object),target,jas,jos);
            }

            if (ret != null){
                return ret;
            }

        }

        return null;
    }

    private static Object queryJsonArray(JSONArray in, String target,List<String> jas,List<String> jos) {
        if (null == in) {
            return null;
        }
        for (int i = 0; i < in.length(); i++) {
            Object object = in.opt(i);
            Object ret = null;
            // Only object and array elements are searched here. String elements are never parsed,
            // even if they hold embedded JSON.
            if (object instanceof JSONObject) {
                ret = queryJSONObject((JSONObject) object, target,jas,jos);
            } else if (object instanceof JSONArray) {
                ret = queryJsonArray((JSONArray) object,target,jas,jos);
            }

            if (ret != null) {
                return ret;
            }

        }

        return null;
    }

    /**
     * find value of json array key
     * pattern: "\"\\w+\":\"\\[\\{" ->  {"Detail":"[{"Parse":"parseResult","Raw":"Raw"}]"}
     * @param in input string
     * @return List<String> of JsonArray key
     */
    private static List<String> findJSONArrayStringKey(String in) {

        // Matches `"key":"[{`, a string value starting with an embedded array of objects. Only the
        // key consists of word characters, so the inner matcher extracts just the key name.
        Pattern pattern = Pattern.compile("\"\\w+\":\"\\[\\{");
        Matcher matcher = pattern.matcher(in);

        Pattern p2 = Pattern.compile("\\w+");
        List<String> list = new ArrayList<String>();

        while (matcher.find()) {
            Matcher m2 = p2.matcher(matcher.group());
            while (m2.find()) {
                list.add(m2.group());
            }
        }

        return list;
    }

    /**
     * Translate Object to JSONArray
     * @param in input Object
     * @return null if input is null or not String
     */
    private static JSONArray stringToJSONArray(Object in) {
        // A non-string value or unparseable text gives null. The stack trace is printed and the
        // search goes on.
        if (in instanceof String) {
            try {
                return new JSONArray((String) in);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * find value of json object key
     * pattern: "\"\\w+\":\"\\{\\\\" ->  {"ParseIntent":"{\"Parse\":\"parseResult\",\"Raw\":\"Raw\"}"}
     * @param in input string
     * @return List<String> of JSONObject key
     */
    private static List<String> findJSONObjectStringKey(String in) {

        // Matches `"key":"{\`. After toString, the embedded object's first key quote appears
        // escaped, hence the trailing backslash.
        Pattern pattern = Pattern.compile("\"\\w+\":\"\\{\\\\");
        Matcher matcher = pattern.matcher(in);

        Pattern p2 = Pattern.compile("\\w+");
        List<String> list = new ArrayList<String>();

        while (matcher.find()) {
            Matcher m2 = p2.matcher(matcher.group());
            while (m2.find()) {
                list.add(m2.group());
            }
        }

        return list;
    }

    /**
     * Translate Object to JSONObject
     * @param in input Object
     * @return null if input is null or not String
     */
    private static JSONObject stringToJSONObject(Object in) {
        // A non-string value or unparseable text gives null, so the caller skips that branch.
        if (in instanceof String) {
            try {
                return new JSONObject((String) in);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
