/*
 * Stores string values by key in one RMS record store, with each record holding "#key#value".
 * Every call opens and closes the store through a shared static reference. setValue rewrites
 * matching records or, when none match, appends one through addValue.
 */
package Class;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStorage {

    private static String recordStoreName = "loveSMS_11";
    private static RecordStore recordStore;

    public static String getValue(String key) {
        String pasValue = "";
        try {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            // Ids run from 1 to the record count. The last matching record wins, and the value is
            // all text after the marker, so "#CheckADD#Yes" gives "Yes".
            for (int i = 1; i <= recordStore.getNumRecords(); i++) {
                String skey = "#" + key + "#";
                byte[] raw = recordStore.getRecord(i);
                String mainString = new String(raw);
                if (mainString.indexOf(skey) >= 0) {
                    int begin = mainString.indexOf(skey) + skey.length();
                    pasValue = mainString.substring(begin);
                }
            }
            recordStore.closeRecordStore();
            return pasValue;

        } catch (RecordStoreException e) {
            // Gives null on a store failure, unlike the "" returned when the key is absent.
            return null;
        }

    }

    public static String setValue(String key, String value) {
        String record = "";
        try {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            for (int i = 1; i <= recordStore.getNumRecords(); i++) {
                String skey = "#" + key + "#";
                byte[] raw = recordStore.getRecord(i);
                String mainString = new String(raw);
                if (mainString.indexOf(skey) >= 0) {
                    // Every matching record is overwritten, so duplicates all take the new value.
                    record = "#" + key + "#" + value;
                    recordStore.setRecord(i, record.getBytes(), 0,
                            record.getBytes().length);
                }
            }
            recordStore.closeRecordStore();
            // record is still the initial literal only when nothing matched, which triggers an
            // append.
            if (record == "") {
                return addValue(key, value);
            }
            // Returns "" on success or the exception message on failure.
            return "";
            
        } catch (RecordStoreException rse) {
            return rse.getMessage();
        }
    }

    private static String addValue(String key, String value) {
        try {
            recordStore = RecordStore.openRecordStore(recordStoreName, true);
            String record = "#" + key + "#" + value;
            recordStore.addRecord(record.getBytes(), 0, record.getBytes().length);
            recordStore.closeRecordStore();

            return "";

        } catch (RecordStoreException rse) {
            return rse.getMessage();
        }

    }

}
