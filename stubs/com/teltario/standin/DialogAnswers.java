package com.teltario.standin;

import android.os.Bundle;
import android.os.Messenger;

import com.teltario.robotframework.API.RobotCommand;
import com.teltario.standin.StandInRobot.Command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN, not the device: the dialog part of the robot's Commander (and the voice enrollment
 * that the library sends to the Coordinator). Dialog events go back as Message.what 24 to the
 * apps that registered a listen callback (DS_SERVICE_CONNECT) and have not released it
 * (DS_SERVICE_RELEASE). What the user says is what the test gives to {@link #hear}.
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

    private final StandInRobot robot;
    /** The registered listen callbacks: the value each app registered with, and where its events go. */
    private final Map<Integer, Messenger> listeners = new HashMap<>();
    /** The voice ids enrolled and not deleted. */
    private final ArrayList<String> voiceIds = new ArrayList<>();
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
            default:
                break;
        }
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
