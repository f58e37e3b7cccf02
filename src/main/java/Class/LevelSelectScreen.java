/*
 * Lays the levels out as equal bands of the screen height, draws one band per level and maps a
 * touch back to a band with the same arithmetic. MenuCanvas moves selectedIndex itself and asks
 * choose before it starts a level, so a locked row can be highlighted but never started.
 */
package Class;

import javax.microedition.lcdui.Graphics;

/**
 * The level list of the menu's level mode: levels 1 to ScreenManager.lastLevel, one row each, with
 * those above the unlocked level marked locked. The highest unlocked level is stored with
 * RecordStorage.
 */
public final class LevelSelectScreen {
    /**
     * Zero-based: index 0 is level 1.
     */
    public static int selectedIndex = 0;

    /**
     * The highest unlocked level, 1 when nothing is stored.
     */
    public static int unlockLevel() {
        String value = RecordStorage.getValue("unlock");
        // A value of zero length counts as nothing stored. Any other value must be decimal digits,
        // or parseInt throws.
        if (value.length() > 0) {
            return Integer.parseInt(value);
        }
        return 1;
    }

    public static void unlockLevel(int level) {
        RecordStorage.setValue("unlock", level + "");
    }

    private static int rowHeight(int height) {
        // With 3 levels and a height of 320, the band is 320 / 5 = 64 px, which leaves one empty
        // band above the rows and one below.
        return height / (ScreenManager.lastLevel + 2);
    }

    public static void paint(Graphics g, int width, int height) {
        int row = rowHeight(height);
        int unlocked = unlockLevel();
        for (int i = 0; i < ScreenManager.lastLevel; i++) {
            int y = (i + 1) * row;
            g.setColor(i == selectedIndex ? 0xffcc00 : 0xffffff);
            g.fillRect(width / 8, y, width * 3 / 4, row - 4);
            g.setColor(0);
            g.drawRect(width / 8, y, width * 3 / 4, row - 4);
            g.drawString("Level " + (i + 1) + (i < unlocked ? "" : " (locked)"), width / 2, y + 2, Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * The row under y, or -1 when there is none.
     */
    public static int indexAt(int y, int height) {
        // Same example: y = 100 gives 100 / 64 - 1 = 0, level 1. y = 30 gives -1, and y = 300
        // gives 3, which is turned into -1.
        int index = y / rowHeight(height) - 1;
        return index < ScreenManager.lastLevel ? index : -1;
    }

    /**
     * Makes index the selected level if it is unlocked.
     */
    public static boolean choose(int index) {
        if (index < 0 || index >= unlockLevel()) {
            return false;
        }
        selectedIndex = index;
        return true;
    }
}
