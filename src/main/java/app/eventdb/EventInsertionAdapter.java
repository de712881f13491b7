package app.eventdb;

import app.task.e_2;
import app.task.y_2;

import com.quaravex.eventlog.lib.models.TrackingEvent;

import f2.f_2;

public final class EventInsertionAdapter extends e_2 {

    public EventInsertionAdapter(final y_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // nullif(?, 0) writes an eid of 0 as NULL, while eid 5 is written as 5. With OR REPLACE, a
        // row that conflicts on a unique column is replaced instead of failing the insert. There
        // are 31 columns and 31 placeholders, paired by position.
        return "INSERT OR REPLACE INTO `tracking_events` (`eid`,`bundleId`,`platform`,`eventTime`,`eventName`,`advertisingId`,`userId`,`experimentId`,`variant`,`screen`,`screenName`,`actionScreen`,`actionType`,`actionName`,`activeDay`,`adPlace`,`adType`,`adEvent`,`adUnitId`,`eventParams`,`note`,`deviceId`,`deviceType`,`deviceBrand`,`deviceModel`,`deviceName`,`osVersion`,`locale`,`appVersion`,`appVersionCode`,`hash`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Positions 1–31 follow the column list above in order. Adding or reordering a column means
     * changing both the SQL and these binds together.
     */
    @Override
    public final void d(final f_2 statement, final Object o) {
        // Passing anything other than a TrackingEvent throws ClassCastException here.
        final TrackingEvent value = (TrackingEvent) o;
        // Position 1 feeds nullif in the SQL, so an eid of 0 here marks a new row rather than row
        // 0.
        statement.s(1, value.eid);
        // Each text field has a null branch and a non-null branch at the same position, so all 31
        // placeholders are set on every insert.
        if (value.bundleId == null) {
            statement.S(2);
        } else {
            statement.g(2, value.bundleId);
        }
        if (value.platform == null) {
            statement.S(3);
        } else {
            statement.g(3, value.platform);
        }
        statement.s(4, value.eventTime);
        if (value.eventName == null) {
            statement.S(5);
        } else {
            statement.g(5, value.eventName);
        }
        if (value.advertisingId == null) {
            statement.S(6);
        } else {
            statement.g(6, value.advertisingId);
        }
        if (value.userId == null) {
            statement.S(7);
        } else {
            statement.g(7, value.userId);
        }
        statement.s(8, value.experimentId);
        statement.s(9, value.variant);
        if (value.screen == null) {
            statement.S(10);
        } else {
            statement.g(10, value.screen);
        }
        if (value.screenName == null) {
            statement.S(11);
        } else {
            statement.g(11, value.screenName);
        }
        if (value.actionScreen == null) {
            statement.S(12);
        } else {
            statement.g(12, value.actionScreen);
        }
        if (value.actionType == null) {
            statement.S(13);
        } else {
            statement.g(13, value.actionType);
        }
        if (value.actionName == null) {
            statement.S(14);
        } else {
            statement.g(14, value.actionName);
        }
        statement.s(15, value.activeDay);
        if (value.adPlace == null) {
            statement.S(16);
        } else {
            statement.g(16, value.adPlace);
        }
        if (value.adType == null) {
            statement.S(17);
        } else {
            statement.g(17, value.adType);
        }
        if (value.adEvent == null) {
            statement.S(18);
        } else {
            statement.g(18, value.adEvent);
        }
        if (value.adUnitId == null) {
            statement.S(19);
        } else {
            statement.g(19, value.adUnitId);
        }
        if (value.eventParams == null) {
            statement.S(20);
        } else {
            statement.g(20, value.eventParams);
        }
        if (value.note == null) {
            statement.S(21);
        } else {
            statement.g(21, value.note);
        }
        if (value.deviceId == null) {
            statement.S(22);
        } else {
            statement.g(22, value.deviceId);
        }
        if (value.deviceType == null) {
            statement.S(23);
        } else {
            statement.g(23, value.deviceType);
        }
        if (value.deviceBrand == null) {
            statement.S(24);
        } else {
            statement.g(24, value.deviceBrand);
        }
        if (value.deviceModel == null) {
            statement.S(25);
        } else {
            statement.g(25, value.deviceModel);
        }
        if (value.deviceName == null) {
            statement.S(26);
        } else {
            statement.g(26, value.deviceName);
        }
        if (value.osVersion == null) {
            statement.S(27);
        } else {
            statement.g(27, value.osVersion);
        }
        if (value.locale == null) {
            statement.S(28);
        } else {
            statement.g(28, value.locale);
        }
        if (value.appVersion == null) {
            statement.S(29);
        } else {
            statement.g(29, value.appVersion);
        }
        statement.s(30, value.appVersionCode);
        if (value.hash == null) {
            statement.S(31);
        } else {
            statement.g(31, value.hash);
        }
    }
}
