/*
 * Sends localization commands to the Coordinator through the shared RobotIntercom, each with a
 * fresh serial number and a Bundle whose DATA entry carries the payload string. Each method
 * returns commandDistributor's int unchanged.
 */
package com.teltario.robotframework.API;

import android.os.Bundle;

import com.google.gson.Gson;

public class Slam {
    private final RobotIntercom intercom;

    protected Slam(RobotIntercom intercom){
        this.intercom = intercom;
    }

    public int activeLocalization(){
        Bundle bundle = new Bundle();
        // DATA is set to an empty string when there is no payload, rather than being left out.
        bundle.putString("DATA", "");

        return intercom.commandDistributor(
                RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.SLAM_ACTIVE_LOCALIZATION),
                bundle
        );
    }

    public int activeLocalization(double searchRadius){
        RobotMessage.Localization data = new RobotMessage.Localization(searchRadius);

        Bundle bundle = new Bundle();
        // The radius is sent as the Gson JSON of a RobotMessage.Localization.
        bundle.putString("DATA", new Gson().toJson(data));

        return intercom.commandDistributor(
                RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.SLAM_ACTIVE_LOCALIZATION),
                bundle
        );
    }

    public int getLocation(){
        Bundle bundle = new Bundle();
        bundle.putString("DATA", "");

        return intercom.commandDistributor(
                RobotIntercom.Destination.Coordinator,
                intercom.setCommandInfo(RobotCommand.SLAM_GET_LOCATION),
                bundle
        );
    }

}
