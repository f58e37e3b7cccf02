/*
 * Runs the main menu as three views on one canvas, chosen in paint and in input by levelMode
 * first, then state, then the menu itself. The menu items are bodies of the menu level that the
 * constructor loads into GameState. LevelRenderer draws them, and pointerPressed finds the tapped
 * one by position. Running an item changes these flags, starts a level through ScreenManager,
 * stops the MIDlet or toggles soundOn. Every key or tap ends with a repaint.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Main menu: the menu level's items drawn by LevelRenderer, whose shape types 0 to 5 are the items
 * 0 Play, 1 Levels, 2 About, 3 Exit, 4 Sound and 5 More apps. Arrows or a touch choose an item,
 * -5, -6 or a tap runs it. state 2 shows the about view until a key or a tap, levelMode the level
 * list until -7 or its back button.
 */
public final class MenuCanvas extends Canvas {
    public static GameMidlet midlet;
    public static Image helpImage;
    public static Image backButton;
    public static Image selectIcon;
    public static Image unselectIcon;
    /**
     * Indexed as LevelRenderer maps the item types: 0 to 3 the same, 4 more apps, 5 sound off and
     * 6 sound on.
     */
    public static Image[] menuIcons = new Image[7];
    /**
     * Index of the highlighted item, kept below items(). The key handlers wrap it, and a tap sets
     * it to the tapped item's type.
     */
    public static int menuSelection = 0;
    public static boolean soundOn = true;
    public static int adHeight = 0;
    /**
     * 1 is the menu, 2 the about view.
     */
    public static int state = 1;
    public static boolean levelMode = false;
    public static boolean showBackground = true;
    public static boolean cameraFollow = false;

    public MenuCanvas(GameMidlet midlet) {
        this.setFullScreenMode(true);
        MenuCanvas.midlet = midlet;
        // The names are in menuIcons order, so icons[i] loads menuIcons[i].
        String[] icons = {"play", "levels", "about", "exit", "more", "soundOff", "soundOn"};
        // One try covers every image: the first that fails to load stops the loop, leaves that
        // image and those after it null, and is only printed.
        try {
            helpImage = Image.createImage("/res/menu/help.png");
            backButton = Image.createImage("/res/menu/back.png");
            selectIcon = Image.createImage("/res/menu/select.png");
            unselectIcon = Image.createImage("/res/menu/unselect.png");
            for (int i = 0; i < menuIcons.length; i++) {
                menuIcons[i] = Image.createImage("/res/menu/" + icons[i] + ".png");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The same 240 px width threshold as GameScreen uses on -7.
        if (getWidth() >= 240) {
            GameState.loadLevel("/Lavel/menu.phy");
        } else {
            GameState.loadLevel("/Lavel/menu1.phy");
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0x6699cc);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (showBackground) {
            g.drawImage(GameScreen.backgroundImage, 0, 0, 0);
        }
        if (levelMode) {
            LevelSelectScreen.paint(g, getWidth(), getHeight());
            // Anchored at the bottom-right corner, which is the same box pointerPressed tests for
            // a tap on back.
            g.drawImage(backButton, getWidth(), getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
        } else if (state == 2) {
            g.setColor(0);
            g.drawString(GameAssets.appName, getWidth() / 2, getHeight() / 3, Graphics.TOP | Graphics.HCENTER);
            g.drawString(GameAssets.appVersion, getWidth() / 2, getHeight() / 3 + 20, Graphics.TOP | Graphics.HCENTER);
        } else {
            ((LevelRenderer) GameState.engine).render(g);
        }
    }

    /**
     * Loads the level, marks it as GameScreen.level and shows the game canvas with its loop
     * running.
     */
    public void loadLevelAndStart(String path) {
        GameScreen.level = LevelSelectScreen.selectedIndex + 1;
        ScreenManager.loadLevel(path);
        GameScreen.looping = true;
        ScreenManager.startGame();
    }

    private void startSelectedLevel() {
        // Level files are named by one-based number: index 0 loads /Lavel/1.phy, and index 2 loads
        // /Lavel/3.phy.
        loadLevelAndStart("/Lavel/" + (LevelSelectScreen.selectedIndex + 1) + ".phy");
    }

    /**
     * The Asha 501 has no more apps item.
     */
    private static int items() {
        return GameMidlet.isAsha501 ? 5 : 6;
    }

    private void runItem(int item) {
        if (item == 0) {
            // Play starts the highest unlocked level: with 3 stored, this gives index 2 and
            // /Lavel/3.phy.
            LevelSelectScreen.selectedIndex = LevelSelectScreen.unlockLevel() - 1;
            startSelectedLevel();
        } else if (item == 1) {
            levelMode = true;
        } else if (item == 2) {
            state = 2;
        } else if (item == 3) {
            midlet.midpStop();
        } else if (item == 4) {
            soundOn = !soundOn;
        } else if (item == 5) {
            midlet.iOpenUrl("");
        }
    }

    protected void keyPressed(int key) {
        if (levelMode) {
            // Moving is clamped at both ends and ignores the lock, so the highlight can rest on a
            // locked row. Pressing -5 or -6 there does nothing, because choose refuses it.
            if (key == -1 || key == -3) {
                LevelSelectScreen.selectedIndex = Math.max(0, LevelSelectScreen.selectedIndex - 1);
            } else if (key == -2 || key == -4) {
                LevelSelectScreen.selectedIndex = Math.min(ScreenManager.lastLevel - 1, LevelSelectScreen.selectedIndex + 1);
            } else if ((key == -5 || key == -6) && LevelSelectScreen.choose(LevelSelectScreen.selectedIndex)) {
                startSelectedLevel();
            } else if (key == -7) {
                levelMode = false;
            }
        } else if (state == 2) {
            state = 1;
        } else if (key == -1 || key == -3) {
            // Adding items() before subtracting keeps the remainder non-negative: with 6 items, 0
            // wraps to (0 + 6 - 1) % 6 = 5.
            menuSelection = (menuSelection + items() - 1) % items();
        } else if (key == -2 || key == -4) {
            menuSelection = (menuSelection + 1) % items();
        } else if (key == -5 || key == -6) {
            runItem(menuSelection);
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        // The back button is tested before the rows, so a tap on it never reaches indexAt.
        if (levelMode && x > getWidth() - backButton.getWidth() && y > getHeight() - backButton.getHeight()) {
            levelMode = false;
        } else if (levelMode) {
            // Taps above the first row or below the last give -1, and locked rows are refused, so
            // both are ignored.
            if (LevelSelectScreen.choose(LevelSelectScreen.indexAt(y, getHeight()))) {
                startSelectedLevel();
            }
        } else if (state == 2) {
            state = 1;
        } else {
            // A tap on an item's icon selects and runs it.
            for (int i = 0; i < GameState.objectCount; i++) {
                // Only types below items() count as menu items here, so with 5 items a body of
                // type 5 is never matched.
                int type = GameState.objects[i].getShape().getType();
                // The hit box is the select icon's size, centred on the body's position. The first
                // body that matches wins.
                if (type < items()
                        && Math.abs(GameState.objects[i].getPosition().getX() - x) < selectIcon.getWidth() / 2
                        && Math.abs(GameState.objects[i].getPosition().getY() - y) < selectIcon.getHeight() / 2) {
                    menuSelection = type;
                    runItem(type);
                    break;
                }
            }
        }
        repaint();
    }
}
