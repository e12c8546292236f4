package com.teltario.standin;

import android.os.Bundle;
import android.os.Messenger;

import com.teltario.robotframework.API.RobotCommand;
import com.teltario.standin.StandInRobot.Command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN, not the device: the dialog part of the robot's Commander (and the voice enrollment
 * that the library sends to the Coordinator). Dialog events go back as Message.what 24 to the
 * apps that registered a listen callback (DS_SERVICE_CONNECT) and have not released it
 * (DS_SERVICE_RELEASE). What the user says is what the test gives to {@link #hear}.
 * Queries answer a Bundle entry "RESULT": DS_EN_TO_NUMBER and DS_ZH_TO_NUMBER the number (int)
 * that the sentence's number words say, and none when it holds no number; DS_WORD_SIMILARITY one
 * score per target as JSON text, the share of the input's words that the target holds;
 * DS_UTTERANCE_COLLISION_CHECK a boolean, whether the utterance is an instance that
 * DS_DYNAMIC_EDIT_INSTANCE added and has not deleted; QUERY_EXPRESSION_STATUS JSON text with the
 * last face shown and "processing" (false: each expression finishes at once).
 */
public class DialogAnswers implements StandInRobot.Answers {

    /** Message.what of dialog events and the "callback" codes that this stand-in sends. */
    static final int DS_RECEIVE_EVENT = 24;
    static final int DS_FINISH_INIT = 2;
    static final int DS_EVENT_VAD_STATUS = 3;
    static final int DS_FINISH_TTS_COMMON = 4;
    static final int DS_EVENT_USER_UTTERANCE = 5;
    static final int DS_EVENT_SLU_QUERY = 6;
    static final int DS_ASK_BACK_PROCESS = 10;

    private static final List<String> UNITS = Arrays.asList("zero", "one", "two", "three", "four", "five",
            "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen",
            "sixteen", "seventeen", "eighteen", "nineteen");
    private static final List<String> TENS = Arrays.asList("twenty", "thirty", "forty", "fifty", "sixty",
            "seventy", "eighty", "ninety");
    /** Chinese digits by value; 〇 and 两 are other forms of zero and two. */
    private static final String ZH_DIGITS = "零一二三四五六七八九";

    private final StandInRobot robot;
    /** The registered listen callbacks: the value each app registered with, and where its events go. */
    private final Map<Integer, Messenger> listeners = new HashMap<>();
    /** The voice ids enrolled and not deleted. */
    private final ArrayList<String> voiceIds = new ArrayList<>();
    /** The entity instances added and not deleted, lower case. */
    private final List<String> instances = new ArrayList<>();
    /** The face that the last expression showed, or null. */
    private String face;
    /** What the user says next; null while nobody speaks. */
    private String utterance;
    /** The speak-and-listen command still listening, or null. */
    private Command listening;

    public DialogAnswers(StandInRobot robot) {
        this.robot = robot;
    }

    /**
     * The user says this: heard at once when a speak-and-listen is listening, else by the next one.
     * Call it on the test's (main) thread.
     */
    public void hear(String utterance) {
        this.utterance = utterance;
        if (listening != null) {
            heard(listening);
        }
    }

    @Override
    public void answer(StandInRobot robot, Command command) {
        JSONObject data = command.dataJson();
        switch (command.command()) {
            case DS_SERVICE_CONNECT:
                listeners.put(data.optInt("value"), command.replyTo);
                event(command, DS_FINISH_INIT, new Bundle());
                break;
            case DS_SERVICE_RELEASE:
                listeners.remove(data.optInt("value"));
                break;
            case SPEAK:
                spoken(command, data);
                break;
            case DS_SPEAK_AND_LISTEN:
                spoken(command, data);
                listening = command;
                if (utterance != null) {
                    heard(command);
                } else {
                    event(command, DS_ASK_BACK_PROCESS, result(new JSONObject()));
                }
                break;
            case DS_STOP_SPEAK_AND_LISTEN:
                listening = null;
                break;
            case START_VOICE_ENROLL_PROGRESS:
                String id = data.optString("id");
                switch (data.optInt("mode")) {
                    case 1:
                        if (!voiceIds.contains(id)) {
                            voiceIds.add(id);
                        }
                        break;
                    case 2:
                        voiceIds.remove(id);
                        break;
                    case 3:
                        Bundle list = new Bundle();
                        list.putStringArrayList("RESULT", new ArrayList<>(voiceIds));
                        robot.result(command, list);
                        break;
                }
                break;
            case SET_EXPRESSION:
            case PLAY_EMOTIONAL_ACTION:
                face = data.optString("face", face);
                break;
            case QUERY_EXPRESSION_STATUS:
                Map<String, Object> status = new HashMap<>();
                status.put("face", face);
                status.put("processing", false);
                robot.answer(command, new JSONObject(status).toString());
                break;
            case DS_DYNAMIC_EDIT_INSTANCE:
                // Gson writes the app's JSONArray as an object holding its field "values".
                JSONObject edit = data.optJSONObject("instances");
                JSONArray values = edit == null ? null : edit.optJSONArray("values");
                for (int i = 0; values != null && i < values.length(); i++) {
                    String instance = values.optString(i).toLowerCase(Locale.ROOT);
                    instances.remove(instance);
                    if (!"deleteInstance".equals(data.optString("action"))) {
                        instances.add(instance);
                    }
                }
                break;
            case DS_UTTERANCE_COLLISION_CHECK:
                robot.answer(command, instances.contains(data.optString("utterance").toLowerCase(Locale.ROOT)));
                break;
            case DS_WORD_SIMILARITY:
                List<String> input = words(data.optString("inputSentence"));
                JSONArray targets = data.optJSONArray("targetSentence");
                List<Double> scores = new ArrayList<>();
                for (int i = 0; targets != null && i < targets.length(); i++) {
                    List<String> target = words(targets.optString(i));
                    int held = 0;
                    for (String word : input) {
                        held += target.contains(word) ? 1 : 0;
                    }
                    scores.add(input.isEmpty() ? 0 : (double) held / input.size());
                }
                robot.answer(command, new JSONArray(scores).toString());
                break;
            case DS_EN_TO_NUMBER:
                robot.answer(command, enToNumber(data.optString("inputSentence")));
                break;
            case DS_ZH_TO_NUMBER:
                robot.answer(command, zhToNumber(data.optString("inputSentence")));
                break;
            default:
                break;
        }
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>(Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}']+")));
        words.remove("");
        return words;
    }

    /** The number that English number words up to the thousands say, or null when there are none. */
    private static Integer enToNumber(String text) {
        boolean found = false;
        int total = 0;
        int current = 0;
        for (String word : words(text)) {
            if (UNITS.contains(word)) {
                current += UNITS.indexOf(word);
            } else if (TENS.contains(word)) {
                current += 10 * (TENS.indexOf(word) + 2);
            } else if (word.equals("hundred")) {
                current = Math.max(current, 1) * 100;
            } else if (word.equals("thousand")) {
                total += Math.max(current, 1) * 1000;
                current = 0;
            } else {
                continue;
            }
            found = true;
        }
        return found ? total + current : null;
    }

    /** The number that Chinese numerals up to the thousands say, or null when there are none. */
    private static Integer zhToNumber(String text) {
        boolean found = false;
        int total = 0;
        int digit = 0;
        for (char c : text.toCharArray()) {
            int value = ZH_DIGITS.indexOf(c == '〇' ? '零' : c == '两' ? '二' : c);
            int unit = "十百千".indexOf(c);
            if (value >= 0) {
                digit = value;
            } else if (unit >= 0) {
                total += (digit == 0 && unit == 0 ? 1 : digit) * (int) Math.pow(10, unit + 1);
                digit = 0;
            } else {
                continue;
            }
            found = true;
        }
        return found ? total + digit : null;
    }

    /** DS_FINISH_TTS_COMMON with the text that was spoken. */
    private void spoken(Command command, JSONObject data) {
        Bundle bundle = new Bundle();
        bundle.putString("sentence", data.optString("tts"));
        event(command, DS_FINISH_TTS_COMMON, bundle);
    }

    /** The voice, the utterance and its query result, each carrying what the user said. */
    private void heard(Command command) {
        String said = utterance;
        utterance = null;
        listening = null;
        try {
            event(command, DS_EVENT_VAD_STATUS, result(new JSONObject().put("user_utterance", said)));
            event(command, DS_EVENT_USER_UTTERANCE, result(new JSONObject().put("user_utterance", said)));
            event(command, DS_EVENT_SLU_QUERY,
                    result(new JSONObject().put("event_slu_query", new JSONObject().put("user_utterance", said))));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Bundle result(JSONObject result) {
        Bundle bundle = new Bundle();
        bundle.putString("Result", result.toString());
        return bundle;
    }

    /** Sends a dialog event for the command to its app, when that app has a listen callback registered. */
    private void event(Command command, int callback, Bundle bundle) {
        if (!listeners.containsValue(command.replyTo)) {
            return;
        }
        bundle.putInt("callback", callback);
        bundle.putInt("SERIAL", command.serial);
        bundle.putInt("CMD", command.cmd);
        robot.send(command, DS_RECEIVE_EVENT, bundle);
    }
}
