/*
 * Checks single rules directly on the started host, calling game classes from the test thread
 * rather than through Host.run. The tests load levels into the same static GameState the running
 * game uses, and one deletes the record store, so they share and change the game's state.
 */
package Class;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on.
 */
public class RulesTest {
    @BeforeClass
    public static void start() {
        Host.start();
    }

    @Test
    public void collisionsClearActiveOnAnEmptySlotAndIgnoreIdsThatEndNothing() {
        // In a world not yet stepped, the test expects checkLevelState to find no contacts and
        // clear active.
        GameState.loadLevel("/Lavel/rules.phy");
        CollisionChecker checker = new CollisionChecker();
        WheelRenderer.active = true;
        checker.checkLevelState();
        assertFalse(WheelRenderer.active);

        // After ten steps, the contacts found leave active as it was set either way and do not end
        // the level.
        for (int i = 0; i < 10; i++) {
            GameState.engine.step();
        }
        WheelRenderer.active = true;
        checker.checkLevelState();
        assertTrue(WheelRenderer.active);
        WheelRenderer.active = false;
        checker.checkLevelState();
        assertFalse(WheelRenderer.active);
        assertFalse(GameScreen.levelEnding);
    }

    @Test
    public void movesLeftRightAndUpNeedActive() {
        GameState.loadLevel("/Lavel/1.phy");
        for (int i = 0; i < 10; i++) {
            GameState.engine.step();
        }
        int y = WheelRenderer.player.getPosition().getY();
        WheelRenderer.active = false;
        WheelRenderer.moveUp();
        WheelRenderer.moveRight();
        GameState.engine.step();
        // While inactive, moveUp and moveRight must leave the height unchanged over a step.
        assertEquals(y, WheelRenderer.player.getPosition().getY());
        WheelRenderer.active = true;
        WheelRenderer.moveUp();
        GameState.engine.step();
        // Screen y grows downwards, so a jump shows as y falling by more than 2 px.
        assertTrue(WheelRenderer.player.getPosition().getY() < y - 2);
    }

    @Test
    public void recordsUpdateInPlaceAndTheLastMatchIsRead() throws Exception {
        // loveSMS_11 is the store that RecordStorage reads. Each record is "#key#value", 7 bytes
        // here.
        RecordStore store = RecordStore.openRecordStore("loveSMS_11", true);
        store.addRecord("#rule#1".getBytes(), 0, 7);
        store.addRecord("#rule#2".getBytes(), 0, 7);
        int records = store.getNumRecords();
        store.closeRecordStore();
        // With two records for one key, the later record is the one read.
        assertEquals("2", RecordStorage.getValue("rule"));

        RecordStorage.setValue("rule", "3");
        assertEquals("3", RecordStorage.getValue("rule"));
        store = RecordStore.openRecordStore("loveSMS_11", true);
        // setValue rewrote a record instead of adding one, so the count is unchanged.
        assertEquals(records, store.getNumRecords());
        store.closeRecordStore();
    }

    @Test
    public void levelOneIsUnlockedWhenNothingIsStored() throws Exception {
        RecordStore.deleteRecordStore("loveSMS_11");
        assertEquals(1, LevelSelectScreen.unlockLevel());
    }

    @Test
    public void wrapBreaksAtMarksAndGivesLongWordsTheirOwnLine() {
        Font font = Font.getDefaultFont();
        // ! forces a line break, and the width of 1000 never does.
        assertArrayEquals(new String[] {"a b", "c d"}, ScrollableText.wrapText("a b !c d", font, 1000));
        // The width of "a b" fits only one short word per line, and enormous, wider than that,
        // still gets a line of its own.
        assertArrayEquals(new String[] {"a", "enormous", "b"}, ScrollableText.wrapText("a enormous b", font, font.stringWidth("a b")));
    }

    @Test
    public void percentTruncatesAndScalingSamplesTheNearestPixel() {
        // 7 * 50 / 100 = 3.5, truncated to 3.
        assertEquals(3, GameAssets.percentOf(7, 50));

        int[] columns = new int[100];
        for (int i = 0; i < 100; i++) {
            columns[i] = 0xff000000 | i;
        }
        Image image = Image.createRGBImage(columns, 100, 1, true);
        int[] scaled = new int[1];
        // Halving 100 columns to 50, column 10 samples source column 10 * 100 / 50 = 20, whose
        // blue byte is 20.
        GameAssets.scaleImage(image, 50, 1).getRGB(scaled, 0, 1, 10, 0, 1, 1);
        assertEquals(20, scaled[0] & 0xffffff);
        // A zero size returns the same image object.
        assertSame(image, GameAssets.scaleImage(image, 0, 0));
    }
}
