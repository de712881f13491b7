/*
 * Loads one work spec by id from the database and, if it has constraints, starts tracking it in
 * the foreground dispatcher.
 */
package work.tasks;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundDispatcher;

import workmodel.WorkSpec;
import workmodel.WorkSpecDao;
import workmodel.WorkSpecDaoImpl;

public final class StartForegroundTask implements Runnable {
    public final SystemForegroundDispatcher processor;
    public final WorkDatabase database;
    public final String query;

    public StartForegroundTask(SystemForegroundDispatcher processor, WorkDatabase database, String query) {
        this.processor = processor;
        this.database = database;
        this.query = query;
    }

    @Override
    public final void run() {
        WorkSpecDao workSpecDao = this.database.workSpecDao();
        // The query string is the work spec id and also the map key.
        String id = this.query;
        WorkSpec workSpec = ((WorkSpecDaoImpl) workSpecDao).getWorkSpec(id);
        // Unknown ids and work without constraints are ignored.
        if (workSpec != null && workSpec.hasConstraints()) {
            // The lock guards the map and tracked set shared with the dispatcher. The tracker is
            // then given the whole updated set, not only the new spec.
            synchronized (this.processor.mLock) {
                this.processor.mWorkSpecById.put(this.query, workSpec);
                this.processor.mTrackedWorkSpecs.add(workSpec);
                SystemForegroundDispatcher processor = this.processor;
                processor.mConstraintsTracker.replace(processor.mTrackedWorkSpecs);
            }
        }
    }
}
