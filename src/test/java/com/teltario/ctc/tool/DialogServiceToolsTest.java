/*
 * Robolectric unit tests of the dialog-service tools: DSAPI_Config and DSAPI_Result against their
 * JSON form, PackageCodec event strings, CmdPackage and ConfigPackage packages, and FileService.
 * Each test sets values through setters or encoders and reads them back through the matching
 * getters or decoders, checking the JSON in between. The file tests run in a TemporaryFolder, so
 * every run starts empty.
 */
package com.teltario.ctc.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogServiceToolsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void dsapiConfigToJsonGivesItsConfigAndReadsBack() throws Exception {
        DSAPI_Config config = new DSAPI_Config();
        config.csr.set_timeout(5000);
        config.csr.set_languageType("English");
        config.tts.set_tts("hello");
        // set_StateJump2Intention puts its two arguments under sluConfig.StateIntentions as AppId
        // and Intention, as the reads below show.
        config.slu.set_StateJump2Intention("app", "weather");
        JSONObject json = config.toJson();
        assertEquals(5000, json.getJSONObject("csrConfig").getInt("timeout"));
        // The name "English" given to set_languageType goes out as the int LANGUAGE_TYPE_English.
        assertEquals(DSAPI_Config.LANGUAGE_TYPE_English, json.getJSONObject("csrConfig").getInt("languageType"));
        assertEquals("hello", json.getJSONObject("ttsConfig").getString("tts"));
        assertEquals("weather", json.getJSONObject("sluConfig").getJSONObject("StateIntentions").getString("Intention"));

        // Parsing the JSON text back must restore every setting.
        DSAPI_Config read = new DSAPI_Config(json.toString());
        assertEquals(5000, read.csr.timeout());
        assertEquals(DSAPI_Config.LANGUAGE_TYPE_English, read.csr.languageType());
        assertEquals("hello", read.tts.tts());
        assertEquals("app", read.slu.StateIntentions().getString("AppId"));
    }

    @Test
    public void dsapiConfigClampsTimeoutMapsNamesAndRebuildsAfterAChange() throws Exception {
        DSAPI_Config config = new DSAPI_Config();
        // toJson is called once before the changes, so the later calls check that the JSON is
        // rebuilt rather than reused.
        config.toJson();
        config.csr.set_timeout(30000);
        config.csr.set_voiceEngineType("CSR_TYPE_Nuance");
        config.csr.set_DynamicSentence(new String[] {" a ", "", "b"});
        // set_UtteranceSelectList returns false for this one-entry list.
        assertFalse(config.slu.set_UtteranceSelectList(new org.json.JSONArray("[\"one\"]")));
        JSONObject csr = config.toJson().getJSONObject("csrConfig");
        // The timeout is clamped: 30000 comes out as 20000 here, and 500 comes out as 2000 below.
        assertEquals(20000, csr.getInt("timeout"));
        // An engine type given by its constant's name goes out as that constant's int.
        assertEquals(DSAPI_Config.CSR_TYPE_Nuance, csr.getInt("voiceEngineType"));
        // Entries are trimmed and empty ones dropped, so [" a ", "", "b"] becomes ["a","b"].
        assertEquals("[\"a\",\"b\"]", csr.getJSONArray("DynamicSentence").toString());
        config.csr.set_timeout(500);
        assertEquals(2000, config.toJson().getJSONObject("csrConfig").getInt("timeout"));
        // A sub-config serialized on its own after a change still reaches the whole config.
        config.tts.set_tts("later");
        assertEquals("later", config.tts.toJson().getString("tts"));
        assertEquals("later", config.toJson().getJSONObject("ttsConfig").getString("tts"));
    }

    @Test
    public void dsapiResultParsesItsJson() throws Exception {
        // user_utterance holds a JSON array as a string, which the getter must parse;
        // event_vad_status is absent.
        String text = "{\"system_info\":{\"version_info\":\"1.0\"},"
                + "\"event_user_utterance\":{\"user_utterance\":\"[{\\\"CsrType\\\":\\\"vocon\\\",\\\"result\\\":\\\"hi\\\"}]\","
                + "\"timp_stamp\":1500,\"doa\":30,\"speaker_id\":{\"name\":\"Ann\"}},"
                + "\"event_slu_query\":{\"question\":\"what\",\"app_semantic\":{\"intent\":\"x\"},\"isTencentResut\":true}}";
        DSAPI_Result result = new DSAPI_Result(text);
        assertEquals("1.0", result.system_info.version_info());
        assertEquals("hi", result.event_user_utterance.user_utterance_vocon());
        // timp_stamp is written as the int 1500 and read back as the double 1500.0.
        assertEquals(1500.0, result.event_user_utterance.timp_stamp(), 0);
        assertEquals(30, result.event_user_utterance.doa());
        assertEquals("what", result.event_slu_query.question());
        assertEquals("x", result.event_slu_query.app_semantic().getString("intent"));
        assertTrue(result.event_slu_query.isTencentResut());

        JSONObject json = result.toJson();
        // A part missing from the input is left out of toJson.
        assertFalse(json.has("event_vad_status"));
        assertEquals("Ann", json.getJSONObject("event_user_utterance").getJSONObject("speaker_id").getString("name"));
        DSAPI_Result again = new DSAPI_Result(json.toString());
        assertEquals(1500.0, again.event_user_utterance.timp_stamp(), 0);
        // After the round trip, speaker_id comes back as the text of its object.
        assertEquals("{\"name\":\"Ann\"}", again.event_user_utterance.speaker_id());
        // A part serialized on its own after a change still reaches the whole result.
        result.event_slu_query.set_question("when");
        assertEquals("when", result.event_slu_query.toJson().getString("question"));
        assertEquals("when", result.toJson().getJSONObject("event_slu_query").getString("question"));
    }

    @Test
    public void packageCodecEncodesAPerceptionEventAndDecodesIt() {
        PackageCodec codec = new PackageCodec();
        // The constant becomes its dotted name, so user_state decodes as "user.state", and the
        // value text is kept as sent.
        String event = codec.encodePerceptionEventCmd("perception.event", PerceptionConstantValue.user_state, "UserActive");
        assertEquals("perception.event", codec.deCodeKeyResult(event, "eventName"));
        assertArrayEquals(new Object[] {"user.state", "UserActive"}, codec.deCodeEventStr(event));

        // In the control form the value text "true" decodes to Boolean.TRUE.
        String control = codec.encodePerceptionEventCmd_Ctl(PerceptionConstantValue.irp_perception_user, "true");
        assertArrayEquals(new Object[] {"irp.perception.user", Boolean.TRUE}, codec.deCodeEventStr(control));
    }

    @Test
    public void packageCodecCarriesTheSpeakerIdWhenThePathIsThere() throws Exception {
        PackageCodec codec = new PackageCodec();
        // The SID object sits at CsrRecognized.userUtterances4[0].SID inside the value text; the
        // encoder lifts it to a top-level SID field.
        String withSid = "{\"CsrRecognized\":{\"userUtterances4\":[{\"SID\":{\"uid\":\"7\"}}]}}";
        JSONObject event = new JSONObject(codec.encodePerceptionEventCmd("e", 0, withSid));
        assertEquals("7", event.getJSONObject("SID").getString("uid"));
        // A SID at the top of the value text is not on that path, so no SID field is added and
        // eventValue keeps the text unchanged.
        JSONObject noPath = new JSONObject(codec.encodePerceptionEventCmd("e", 0, "{\"SID\":1}"));
        assertFalse(noPath.has("SID"));
        assertEquals("{\"SID\":1}", noPath.getString("eventValue"));
        // Text that is not JSON decodes to null, and an event without a value decodes to an empty
        // string.
        assertNull(codec.deCodeKeyResult("not json", "eventName"));
        assertEquals("", codec.deCodeEventResult("{}"));
    }

    @Test
    public void cmdPackageAndConfigPackageBuildAndReadTheirPackages() throws Exception {
        // The arguments come back below as source "app", eventAck "42", then type, eventType,
        // serviceName and value.
        JSONObject sent = CmdPackage.ctlEvent("app", "42", ConfigPackage.type_EXEC, "irp_tts",
                ConfigPackage.serviceName_SPEECH, new JSONObject().put("tts", "hi"));
        CmdPackage read = new CmdPackage(sent.toString());
        // decodeState is true here because every field, config included, was present and parsed.
        assertTrue(read.decodeState());
        assertEquals(CmdPackage.eventName_CTL, read.eventName());
        assertEquals("42", read.eventAck());
        assertEquals("app", read.source());
        ConfigPackage config = new ConfigPackage(read.config());
        assertEquals("irp_tts", config.eventType());
        assertEquals(ConfigPackage.serviceName_SPEECH, config.serviceName());
        assertEquals("hi", config.value().getString("tts"));

        CmdPackage trigger = new CmdPackage();
        trigger.set_eventName(CmdPackage.eventName_EVENT_TRIGGER);
        trigger.setCfg_event_trigger("irp_tts_route", new JSONObject().put("cmd", "stopTTS"));
        // setCfg_event_trigger writes a config of type_EVENT_TRIGGER under IRP_Event().config.
        assertEquals(ConfigPackage.type_EVENT_TRIGGER, new ConfigPackage(trigger.IRP_Event().getJSONObject("config")).type());

        ConfigPackage register = new ConfigPackage();
        register.set_type(ConfigPackage.type_REGISTER_EVENT);
        register.set_single(true);
        register.set_timeOut(5000);
        // config2string and the String constructor must round-trip type, single and timeOut.
        ConfigPackage registerRead = new ConfigPackage(register.config2string());
        assertEquals(ConfigPackage.type_REGISTER_EVENT, registerRead.type());
        assertTrue(registerRead.single());
        assertEquals(5000, registerRead.timeOut());
    }

    @Test
    public void cmdPackageDerivesReplyPackagesAndRejectsIncompleteOnes() throws Exception {
        CmdPackage request = new CmdPackage(CmdPackage.ctlEvent("app", "42", ConfigPackage.type_REGISTER_EVENT,
                "irp_csr", ConfigPackage.serviceName_SPEECH, null));
        // The ack keeps the request's eventAck of 42 and is named irp.perception.ctl.ack.
        CmdPackage ack = request.getAckPkg("robot", new JSONObject());
        assertEquals("42", ack.eventAck());
        assertEquals("irp.perception.ctl.ack", ack.IRP_Event().getString("eventName"));
        // For a type_REGISTER_EVENT request the derived package is named
        // irp.perception.ctl.register and keeps the eventType.
        CmdPackage register = request.getPkg_CtlEvent("robot");
        assertEquals("irp.perception.ctl.register", register.eventName());
        assertEquals("irp_csr", register.config().getString("eventType"));

        // Rejected in turn: no config, a config that is a string instead of an object, and text
        // that is not JSON.
        assertFalse(new CmdPackage("{\"eventName\":\"e\",\"eventAck\":\"1\",\"source\":\"s\"}").decodeState());
        assertFalse(new CmdPackage("{\"eventName\":\"e\",\"eventAck\":\"1\",\"source\":\"s\",\"config\":\"x\"}").decodeState());
        assertFalse(new CmdPackage("not json").decodeState());
    }

    @Test
    public void fileServiceWritesReadsAndCopiesAFile() throws Exception {
        File root = folder.getRoot();
        // The test makes the logs directory itself before FileOpen writes into it.
        new File(root, "logs").mkdir();
        FileService files = new FileService(root);
        // Directories are relative to FileService's root and start with a slash; copy takes full
        // paths instead.
        files.FileOpen("/logs", "a.txt");
        files.FileSave("one\ntwo");
        files.FileClose();
        // The text read back ends in a newline although none was saved.
        assertEquals("one\ntwo\n", files.FileRead("/logs", "a.txt"));
        files.copy(root + "/logs/a.txt", root + "/b.txt");
        assertEquals("one\ntwo\n", files.FileRead("", "b.txt"));
    }

    @Test
    public void fileServiceAppendsWithFileOpenWAndTruncatesWithFileOpen() throws Exception {
        FileService files = new FileService(folder.getRoot());
        files.FileOpen("c.txt");
        files.FileSave("old");
        files.FileClose();
        // FileOpenW appends, so " more" follows "old" on the same line.
        files.FileOpenW("", "c.txt");
        files.FileSaveW(" more");
        files.FileCloseW();
        // An empty directory and a null directory both mean the root.
        assertEquals("old more\n", files.FileRead(null, "c.txt"));
        // Opening with FileOpen and closing without saving empties the file.
        files.FileOpen("c.txt");
        files.FileClose();
        assertEquals("", files.FileRead(null, "c.txt"));
    }
}
