package app.eventdb;

import app.task.e0_2;
import app.task.y_2;

public final class EventDeleteAllAdapter extends e0_2 {

    public EventDeleteAllAdapter(y_2 __db) {
        super(__db);
    }

    @Override
    public final String b() {
        // There is no WHERE clause, so running this removes every row in tracking_events.
        return "DELETE FROM tracking_events";
    }
}
