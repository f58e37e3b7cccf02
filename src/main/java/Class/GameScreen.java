/*
 * Runs one level of the game on a full-screen canvas, and shows the help screen and the result
 * screens. A background thread steps the physics engine and asks for a repaint about every 80 ms.
 * paint both draws and advances play: each playing frame it shifts the camera, repeats a held
 * move, counts the clock down, counts the score up and saves the record. Keys, soft keys, touch
 * zones and the BACK command all go through keyPressed and keyReleased as key codes -1 to -7.
 * gameState is static and shared: LevelRenderer sets it to STATE_PAUSE when the chassis passes the
 * flag, and paint then shows the hud's full-screen view before calling showLevelResult.
 */
package Class;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.AdBanner;

public final class GameScreen extends Canvas implements Runnable ,CommandListener,smapps.ViewListener{
    
    /**
     * Only gameState is compared against these values. STATE_PAUSE and STATE_GAME_OVER are also
     * written by LevelRenderer. In paint, STATE_PAUSE shows the hud's full-screen view and then
     * the level result, rather than holding a paused game.
     */
    private static final int STATE_MENU = 0;
    private static byte STATE_PLAYING = 1;
    static int STATE_PAUSE = 2;
    public static int STATE_GAME_OVER = 3;
    public static int STATE_LEVEL_COMPLETE = 4;
    private static int STATE_WIN = 5;
    
    /**
     * Help text, drawn and scrolled only while gameState is STATE_MENU.
     */
    private ScrollableText helpText;
    /**
     * Incremented once per playing paint, so it counts frames drawn rather than items collected.
     * It is zeroed on game over and when leaving with -7, and written to RecordStorage under
     * "score" whenever it beats the stored value.
     */
    private static int score = 0;
    /**
     * Counted down once per playing paint; when it reaches -1 the game is over. resetLevelState
     * puts it back to 2000, so the 2001st playing paint after a reset ends the level.
     */
    private static int timeLeft = 2000;
    /**
     * Counts playing paints that show the control hint arrows; the hints disappear after 150.
     */
    private static int introFrames = 0;
    
    public static int level = 1;
    private static int screenHeight;
    private static int screenWidth;
    private static AdBanner hud;
    /**
     * One of the conditions of the run loop. Key -7 clears it, which ends the loop thread.
     */
    public static boolean looping = false;
    /**
     * Set by pressing -3 or -4 and cleared on release or on any pointer release during play. While
     * either flag is set, paint repeats the move once per frame.
     */
    private static boolean moveLeftHeld = false;
    private static boolean moveRightHeld = false;
    /**
     * Static, so LevelRenderer can change it while rendering.
     */
    public static int gameState = STATE_MENU;

    public  static Image backgroundImage;
    private static Image  gameOverImage;
    private static Image levelCompleteImage;
    private static Image congratsImage;
    
    private static Image nextLevelImage;
    
    private static Image playImage;
    private static Image tryAgainImage;
    private static Image pauseImage;
    private static Image okImage;

     private static Image upImage;
    private static Image downImage;
    private static Image leftImage;
    private static Image rightImage;
    
    /**
     * While true, LevelRenderer counts renders and switches to STATE_GAME_OVER after 35, then
     * clears it. Keys -6 and -7 also clear it.
     */
    public static boolean levelEnding = false;

    private LevelRenderer world;
    private CollisionChecker collisionChecker;
    private Thread gameThread;
    /**
     * Target length of one loop pass in milliseconds.
     */
    private static int frameDelay = 80;
    private MusicPlayer soundPlayer;

    private Command backCommand;
    /**
     * Drag direction is judged against this press point, not against the previous drag event.
     */
    private int pointerStartY = 0;
    
     /**
      * Drag events since the last pointer press; pointerDragged acts on every fourth one.
      */
     private int touchPressCount = 0;
    
    /**
     * hud is created first because MenuCanvas.adHeight, taken from its banner height, sets the
     * margins used by the touch zones, the hint arrows and the score text.
     */
    public GameScreen() {
        this.setFullScreenMode(true);
        screenHeight = getHeight();
        screenWidth = getWidth();
         hud = AdBanner.create(MenuCanvas.midlet, screenWidth, screenHeight,this,this,GameMidlet.isRFWP);
        MenuCanvas.adHeight = hud.getBannerHeight();
        
        collisionChecker = new CollisionChecker();
        soundPlayer = new MusicPlayer();
        soundPlayer.loadSound("/sound/1up.mid");

        try {
            backgroundImage = Image.createImage("/res/game/bg.jpg");
            // Stretched to the canvas height but kept at its own width; in play, paint tiles it
            // across the level every 400 pixels.
            backgroundImage = GameAssets.scaleImage(backgroundImage, backgroundImage.getWidth(), getHeight());
            gameOverImage = Image.createImage("/res/game/Game-Over.png");
            congratsImage = Image.createImage("/res/game/Congrats.png");
            // The bottom-corner buttons are all scaled to one size taken from the screen, so play,
            // pause, try again, next level and ok can take the same bottom-left slot. pauseImage's
            // size also defines the bounds of the touch zones.
            congratsImage = GameAssets.scaleImage(congratsImage, GameAssets.percentOf(screenWidth, 20), GameAssets.percentOf(screenHeight, 10));
            levelCompleteImage = Image.createImage("/res/game/level-comp.png");
            pauseImage = Image.createImage("/res/menu/pause.png");
            pauseImage = GameAssets.scaleImage(pauseImage, GameAssets.percentOf(screenWidth, 20), GameAssets.percentOf(screenHeight, 10));
            nextLevelImage = Image.createImage("/res/game/nextLevel.png");
            nextLevelImage = GameAssets.scaleImage(nextLevelImage, GameAssets.percentOf(screenWidth, 20), GameAssets.percentOf(screenHeight, 10));
            playImage = Image.createImage("/res/game/paly.png");
            playImage = GameAssets.scaleImage(playImage, GameAssets.percentOf(screenWidth, 20), GameAssets.percentOf(screenHeight, 10));
            tryAgainImage = Image.createImage("/res/game/tryAgain.png");
            tryAgainImage = GameAssets.scaleImage(tryAgainImage, GameAssets.percentOf(screenWidth, 20), GameAssets.percentOf(screenHeight, 10));
            okImage = Image.createImage("/res/game/ok.png");
            okImage = GameAssets.scaleImage(okImage, GameAssets.percentOf(screenWidth, 20), GameAssets.percentOf(screenHeight, 10));
         
              upImage = Image.createImage("/res/game/UP.png");
            downImage = Image.createImage("/res/game/Down.png");
            leftImage = Image.createImage("/res/game/left.png");            
            rightImage = Image.createImage("/res/game/right.png");     

            helpText = new ScrollableText();
            // paint places the text at (screenHeight - (screenWidth - 50)) / 2 to centre this
            // height vertically. For example, on a 240x320 screen the height is 190 and y is 65.
            helpText.setSize(GameAssets.percentOf(screenWidth, 70), screenWidth-50);
            helpText.setText("WACKY BALLS - WACKY BALLS is an amazing game " +
                    "puzzle game where you need collect Stars by facing " +
                    "lots of difficulty. It is full with lot of physics action . with very attractive graphics. " +
                    "Your target is to collect all the Stars " +
                    "with out falling in to the water , Fire , or in Ice land. ! Control ! 1. Press/Touch left to move left. ! 2. Press/Touch right to move right. !  3. Press/Touch up to move up. ");

            // small screens get the result images scaled down
            if (getWidth() < 240) {
                levelCompleteImage =  GameAssets.scaleImage(levelCompleteImage,  screenWidth, GameAssets.percentOf(screenHeight, congratsImage.getHeight()));
                
                congratsImage =  GameAssets.scaleImage(congratsImage,  screenWidth, GameAssets.percentOf(screenHeight, congratsImage.getHeight()));
                
                gameOverImage =  GameAssets.scaleImage(gameOverImage,  screenWidth, GameAssets.percentOf(screenHeight, congratsImage.getHeight()));

            }
        } catch (IOException ex) {
            // A failed load leaves that image, and every image loaded after it in this block,
            // null.
            ex.printStackTrace();
        }
        // On the Asha 501 a BACK command replaces the drawn back button. paint does not draw
        // MenuCanvas.backButton there, pointerPressed ignores that corner, and commandAction sends
        // BACK to the same -7 path.
        if (GameMidlet.isNokiaAsha501()) {
            backCommand = new Command("BACK", Command.BACK, 1);
            this.addCommand(backCommand);
            this.setCommandListener(this);
        }
    }

    /**
     * Called after a level is loaded with -6 and when leaving with -7. In both cases gameState
     * becomes STATE_PLAYING, the hint counter restarts and the clock is reset to 2000.
     */
    private static void resetLevelState() {
        introFrames = 0;
        gameState = STATE_PLAYING;
        timeLeft = 2000;
       
    }

    /**
     * Sections run in order against the same static gameState. A change made by an earlier section
     * is drawn by a later one in the same call: when timeLeft hits -1, the game-over section below
     * runs in that same paint. Game speed follows the repaint rate, because the clock, the score
     * and held moves advance here.
     */
    protected void paint(Graphics g) {
        g.drawImage(backgroundImage, 0, 0, 0);
        
    // Re-attached on every paint, so the hud always draws against this canvas.
    hud.setCanvas(this);

        if (gameState == STATE_MENU) {
            g.drawImage(MenuCanvas.helpImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            helpText.paint(g, (screenWidth - GameAssets.percentOf(screenWidth, 70)) / 2, (screenHeight - screenWidth + 50) / 2);
        
        }

        if (gameState == STATE_PLAYING) {

            collisionChecker.checkLevelState();

            // follow the core horizontally and the goal vertically
            g.translate( -GameState.engine.getBody(LevelRenderer.coreIndex).getPosition().getX() + g.getClipWidth() / 2, 0);
            for (int i = 0; i <= 4000; i += 400) {
                g.drawImage(backgroundImage, i - 100, 0, 0);
            }
            // Applied after the tiles, so only the world follows the goal vertically. It places
            // the goal at three quarters of the clip height: a goal at y=100 on a 320-high clip
            // gives a shift of 140, drawing the goal at y=240.
            g.translate(0,-WheelRenderer.goal.getPosition().getY() + g.getClipHeight()/2 + g.getClipHeight() / 4);
            world.render(g);
            // Translate back
           g.translate( -(-GameState.engine.getBody(LevelRenderer.coreIndex).getPosition().getX() + g.getClipWidth() / 2), 0);
           g.translate( 0,-(-WheelRenderer.goal.getPosition().getY() + g.getClipHeight()/2 + g.getClipHeight() / 4));
                    
                // keyPressed fires once per press, so a held direction is repeated here once per
                // frame. Left takes priority if both flags are set.
                if (moveLeftHeld) { WheelRenderer.moveLeft(); }
                else if (moveRightHeld) { WheelRenderer.moveRight(); }
                }
        

        // The up and down arrows sit just above the banner at one quarter and three quarters of
        // the width; left and right sit at the two side edges.
        if (gameState == STATE_PLAYING && introFrames < 150) {
            
            g.drawImage(upImage, (screenWidth / 4), screenHeight -(MenuCanvas.adHeight+ (upImage.getHeight()/2)), Graphics.VCENTER| Graphics.HCENTER);
            g.drawImage(downImage, (screenWidth - (screenWidth / 4)), screenHeight - (MenuCanvas.adHeight+(upImage.getHeight()/2)), Graphics.VCENTER| Graphics.HCENTER);
            g.drawImage(leftImage, 0, screenHeight/2, Graphics.TOP| Graphics.LEFT);
            g.drawImage(rightImage, screenWidth, screenHeight/2, Graphics.TOP| Graphics.RIGHT);
            introFrames++;
        }

        if (gameState == STATE_PLAYING) {
            g.setColor(0xffffff);

            if (level > 3 && level <= 6) {
                g.setColor(0xffffff);
            }

            g.setColor(0);
            // The score and time lines start 100 pixels in from the right edge, with their y taken
            // from the banner height, and sit 15 pixels apart.
            g.drawString("score:" + score, screenWidth - 100, hud.getBannerHeight(), 0);
            g.drawString("Time:" + timeLeft, screenWidth - 100, hud.getBannerHeight()+15, 0);

            // One tick per paint: at the 80 ms loop delay the 2000 ticks last roughly 160 seconds.
            // Extra repaints from input use them up faster.
            timeLeft--;
            score++;

            // Because the state changes here, no later paint decrements the clock, so -1 is
            // reached exactly once.
            if (timeLeft == -1) {
                gameState = STATE_GAME_OVER;
            }
            // The stored record is read and compared every playing frame. An empty stored value
            // counts as 0, so the first frame of the first game already writes a record.
            String lscore = RecordStorage.getValue("score");
            int recordScore = 0;
            if (lscore.length() > 0) {
                recordScore = Integer.parseInt(lscore);
            }
            if (recordScore < score) {
                RecordStorage.setValue("score", score + "");
            }
        }

        
        // In STATE_PAUSE the hud's full-screen view takes the banner's place; otherwise setClip
        // restores the full screen before the banner is drawn at the bottom edge.
        if (gameState != STATE_PAUSE) {
            g.setClip(0, 0, screenWidth, screenHeight);
            hud.setFullScreen(false);
            hud.setBannerVisible(true);
            hud.drawBanner(g, 0, screenHeight);
        }
        if (gameState == STATE_MENU) {
            g.drawImage(okImage , 0, screenHeight,Graphics.BOTTOM | Graphics.LEFT);
        }

        // Clearing ScreenManager.running makes keyPressed ignore moves. The try-again button sits
        // in the bottom-left slot, which pointerPressed maps to -6.
        if (gameState == STATE_GAME_OVER) {
            score = 0;
            soundPlayer.stop();
            ScreenManager.running = false;
            g.drawImage(gameOverImage,screenWidth/2,screenHeight/2,Graphics.HCENTER | Graphics.VCENTER);
            
            g.drawImage(tryAgainImage,0,screenHeight,Graphics.BOTTOM | Graphics.LEFT);           

            if (!GameMidlet.isNokiaAsha501()) {
                g.drawImage(MenuCanvas.backButton,screenWidth,screenHeight,Graphics.BOTTOM | Graphics.RIGHT);
            }
        }
        if (gameState == STATE_PLAYING) {

            // ScreenManager.running is true while the run loop steps the physics and while moves
            // are accepted.
            if (ScreenManager.running == false) {
                // The bottom-left slot shows play while stopped and pause while running, matching
                // the -6 toggle in keyPressed.
                g.drawImage(playImage,0,screenHeight,Graphics.BOTTOM | Graphics.LEFT);
                    if (!GameMidlet.isNokiaAsha501()) {
                        g.drawImage(MenuCanvas.backButton,screenWidth,screenHeight,Graphics.BOTTOM | Graphics.RIGHT);
                    }
            } else if (ScreenManager.running == true && looping == true) {
                g.drawImage(pauseImage,0,screenHeight,Graphics.BOTTOM | Graphics.LEFT);
                    if (!GameMidlet.isNokiaAsha501()) {
                        g.drawImage(MenuCanvas.backButton,screenWidth,screenHeight,Graphics.BOTTOM | Graphics.RIGHT);
                    }
            }
        }
        if (gameState == STATE_LEVEL_COMPLETE) {

            // Drawn on every paint until -6 or -7 is pressed, so the sound stop and the running
            // flag are applied again each time.
            soundPlayer.stop();
            ScreenManager.running = false;
            g.drawImage(levelCompleteImage,screenWidth/2,screenHeight/2,Graphics.HCENTER| Graphics.VCENTER);
            g.drawImage(nextLevelImage,0,screenHeight,Graphics.BOTTOM | Graphics.LEFT);          
            if (!GameMidlet.isNokiaAsha501()) {
                g.drawImage(MenuCanvas.backButton,screenWidth,screenHeight,Graphics.BOTTOM | Graphics.RIGHT);
            }
        }

        // The win screen is final. The return skips the branch below, and -6 has no case for
        // STATE_WIN, so only -7 leaves this screen.
        if (gameState == STATE_WIN) {
            soundPlayer.stop();
            g.drawImage(congratsImage,screenWidth/2,screenHeight/2,Graphics.HCENTER| Graphics.VCENTER);
           
            if (!GameMidlet.isNokiaAsha501()) {
                g.drawImage(MenuCanvas.backButton,screenWidth,screenHeight,Graphics.BOTTOM | Graphics.RIGHT);
            }
            ScreenManager.running = false;
            return;
        }
        else if (gameState == STATE_PAUSE) {
             soundPlayer.stop();
            hud.setFullScreen(true);
            // once the full screen view is done, show the level result
            if (!hud.drawFullScreen(g)) {
                showLevelResult();
            }
        }

    }

    /**
     * run exits at once while world is null, so the world must be set before the canvas is shown.
     */
    public void setWorld(LevelRenderer world) {
        this.world = world;
    }
     /**
      * A new loop thread starts every time the canvas is shown. It ends when the run condition
      * fails, or when a newer thread or hideNotify has replaced it as gameThread.
      */
     protected void showNotify() {
        gameThread = new Thread(this);     
        gameThread.start();
    }

    protected void hideNotify() {
        gameThread = null;
    }

    /**
     * A pass steps the physics and requests a repaint only while ScreenManager.isRunning();
     * otherwise it just sleeps, and paint is then driven only by input.
     */
    public void run() {      
       // The loop continues only while a world is set, the static looping flag is true and this is
       // still gameThread. Leaving to the menu with -7 clears the flag.
       while (world != null && looping && gameThread == Thread.currentThread()) {     
            
            long start = System.currentTimeMillis();
                if (ScreenManager.isRunning()) {
                    
                    if (world != null) GameState.engine.step();
                    repaint();
                }
            long elapsed = System.currentTimeMillis() - start;
            // The sleep fills the pass up to frameDelay: a 30 ms step sleeps 50 ms, and a step
            // longer than 80 ms sleeps 0.
            long delay = Math.max(frameDelay - elapsed, 0); // prevent negative delay
            try {
                Thread.sleep(delay);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }
    
    protected void keyReleased(int keyCode) {
        switch (keyCode) {
            // Releasing left or right stops the per-frame repeat in paint. pointerReleased has
            // already cleared both flags for touch input.
            case -3: {
                if (ScreenManager.running && (gameState == STATE_PLAYING)) {
                    moveLeftHeld = false;
                }
               return;
            }
            case -1: {
                if (ScreenManager.running && (gameState == STATE_PLAYING)) {
                    WheelRenderer.moveUp();
                }
                return;
            }
            case -2: {
                if (ScreenManager.running && (gameState == STATE_PLAYING)) {
                    WheelRenderer.moveUp();
                }
                return;
            }
            case -4 : {
                if (ScreenManager.running && (gameState == STATE_PLAYING)) {
                    moveRightHeld = false;
                }
                return;
            }
      
            default: {
                return;
            }
        }
        
    }
     /**
      * Every key is passed to hud first and then handled here. Touch zones and the BACK command
      * arrive as the same codes: -7 leaves to the menu, -6 is the action or pause toggle, -1 is
      * up, -2 is down, -3 is left and -4 is right. Cases that break rather than return end with a
      * repaint.
      */
     protected void keyPressed(int key) {
        
        hud.keyPressed(key);
        
        switch (key) {
            case -7: {

                // In STATE_PAUSE, -7 is ignored, so the full-screen view cannot be skipped; in the
                // menu it does nothing.
                if (gameState == STATE_PAUSE) {
                    break;
                }
                if (gameState == STATE_MENU) {                    
                    return;
                } else {
                    soundPlayer.stop();                 
                    hud.navigate(false, false);
                    ScreenManager.pause();
                    // Clearing looping ends the run thread at its next check. The remaining lines
                    // reset shared flags so the next level starts clean.
                    looping = false;
                    
                    MenuCanvas.showBackground = true;
                    ScreenManager.playing = false;
                    ScreenManager.running = false;
                    MenuCanvas.levelMode = false;
                    MenuCanvas.state = 1;
                    MenuCanvas.cameraFollow = true;
                    score = 0;
                    MenuCanvas.levelMode = false;
                    WheelRenderer.deactivate();

            moveLeftHeld = false;
            moveRightHeld = false;
            levelEnding = false;
                    resetLevelState();
            
                    MenuCanvas.state = 1;
                    // Screens narrower than 240 pixels load a separate menu layout. The same
                    // 240-pixel cut-off scales the result images in the constructor.
                    if (getWidth() >= 240) {
                        GameState.loadLevel("/Lavel/menu.phy");
                    } else if (getWidth() < 240) {
                        GameState.loadLevel("/Lavel/menu1.phy");
                    }
                    
                    ScreenManager.showMenu();
            
                }
                break;
            }
            case -6: {
                // After a level-complete screen, level has already been advanced in showLevelResult, so this
                // loads the next level. After game over it reloads the same level.
                if(gameState == STATE_GAME_OVER||gameState == STATE_LEVEL_COMPLETE){
                       // Unlock progress only grows: level is stored only when it exceeds the
                       // currently unlocked value.
                       if (LevelSelectScreen.unlockLevel() < level) {
                            LevelSelectScreen.unlockLevel(level);
                        }
                    
                    moveLeftHeld = false;
            moveRightHeld = false;
            levelEnding = false;
           ScreenManager.loadLevel("/Lavel/"+level+".phy");
           ScreenManager.resume();
           ScreenManager.startGame();
              soundPlayer.play(-1);
                resetLevelState();
                WheelRenderer.deactivate();
                }else if (gameState == STATE_MENU) {
                // Level files are named by selectedIndex + 1, so index 2 loads /Lavel/3.phy.
                int id= LevelSelectScreen.selectedIndex+1;    
                
                 GameMidlet.menuCanvas.loadLevelAndStart("/Lavel/"+id+".phy");
                    soundPlayer.play(-1);
                    gameState = STATE_PLAYING;
                    ScreenManager.resume();
                } else  if(gameState == STATE_PLAYING && ScreenManager.running) {
                    soundPlayer.stop();               
                    ScreenManager.pause();
                }else  if(gameState == STATE_PLAYING && !ScreenManager.running) {                    
                    ScreenManager.resume();
                    soundPlayer.play(-1);
                }                 
         break;
      }
            
            case -3 : {
                // Left and right check only ScreenManager.running, not STATE_PLAYING. The repaint
                // lets paint start repeating the move at once.
                if (ScreenManager.running) {
                   WheelRenderer.moveLeft();
                   moveLeftHeld = true;
                   repaint();
                }
                break;
            }
            case -1:{
                
                
                if (ScreenManager.running&& (gameState == STATE_PLAYING)) {
                    WheelRenderer.moveUp();
                }else if(gameState == STATE_MENU){
                    helpText.scrollUp();
                }
                hud.navigate(true, false);
                break;
            }
            case -2 :{
               if (ScreenManager.running && (gameState == STATE_PLAYING)) {
                    WheelRenderer.moveDown();
                }else if(gameState == STATE_MENU){
                    helpText.scrollDown();
                }
               hud.navigate(false, true);
                break;
            }
            case -4 : {
                if (ScreenManager.running) {
                    WheelRenderer.moveRight();
                    moveRightHeld = true;
                    repaint();
                }
             
                break;
            }
        
        }
        repaint();
    }
     /**
      * Reaching level ScreenManager.lastLevel means the win screen, otherwise the next-level
      * screen.
      */
     public void showLevelResult() {
        if (level == ScreenManager.lastLevel) {
            gameState = STATE_WIN;
        } else {
            gameState = STATE_LEVEL_COMPLETE;
            level++;
        }
        repaint();
    }

    public void onTick() {
    }

     /**
      * The two corner buttons are tested first, so they take priority over the movement zones that
      * overlap them, and a tap in no zone goes to hud. The bottom-right back button works in every
      * state except STATE_PAUSE, and is swallowed on the Asha 501.
      */
     protected void pointerPressed(int x, int y) {
      pointerStartY = y;
        touchPressCount = 0;

          // back button in the bottom right corner
          if (gameState != STATE_PAUSE && x > screenWidth - MenuCanvas.backButton.getWidth() && 
                  x < screenWidth && y > screenHeight - MenuCanvas.backButton.getHeight() && 
                  y < screenHeight) {
            if(!GameMidlet.isNokiaAsha501()){
            keyPressed(-7);
            }
            return;
        }
        // The bottom-left slot maps to -6 in every state. In STATE_PAUSE and STATE_WIN, -6 has no
        // effect.
        if (x < MenuCanvas.backButton.getWidth() &&  y > screenHeight - MenuCanvas.backButton.getHeight() && 
                  y < screenHeight) {
           
            keyPressed(-6);
            return;
        }
        
     
        if(gameState == STATE_PLAYING){
            
        // The side zones are the outer quarters of the width, from the banner height down to two
        // pause-image heights above the bottom. For example, on a 320-high screen with a 32-pixel
        // pauseImage they end at y=256.
        if (x > 0 && x < (screenWidth / 4) && y > MenuCanvas.adHeight && y < (screenHeight -(pauseImage.getHeight()<<1))) {
            keyPressed(-3);           
            return;
        }
        if (x > (screenWidth - (screenWidth / 4)) && x < screenWidth && y > MenuCanvas.adHeight && y < (screenHeight - (pauseImage.getHeight()<<1))) {
            keyPressed(-4);            
            return;
        }
        // Up and down share a bottom strip two pause-image heights tall above the banner, split at
        // the centre and inset by the pause image's width at each side. For example, a 320 screen,
        // a 50-pixel banner and a 32-pixel image give y from 206 to 270.
        if (x > (pauseImage.getWidth()) && x < ((screenWidth - (screenWidth / 2))) && y > screenHeight - ((MenuCanvas.adHeight + (pauseImage.getHeight()<<1))) && y < screenHeight - MenuCanvas.adHeight) {
            keyPressed(-1);
            
            return;
        }
        if (x > (screenWidth / 2) && x < (screenWidth - pauseImage.getWidth()) && y > screenHeight -( (MenuCanvas.adHeight + (pauseImage.getHeight()<<1))) && y < screenHeight - MenuCanvas.adHeight) {
            keyPressed(-2);            
            return;
        }
        }
            hud.pointerPressed(x, y);
        repaint();
    }

     /**
      * Release zones use upImage's height and extend to screenHeight - adHeight. They are not the
      * same bounds as the press zones, so any release in play first clears the held flags.
      */
     protected void pointerReleased(int x, int y) {

         if (gameState == STATE_PLAYING) {           
            moveLeftHeld = false;
            moveRightHeld = false;
            if (x > 0 && x <( screenWidth / 4) && y > MenuCanvas.adHeight && y < screenHeight - MenuCanvas.adHeight) {
                keyReleased(-3);
                
                return;
            }
            if (x > (screenWidth - (screenWidth / 4)) && x < screenWidth && y > MenuCanvas.adHeight && y < screenHeight - MenuCanvas.adHeight) {
                keyReleased(-4);
                
                return;
            }
            if (x > (screenWidth / 4) && x < (screenWidth - (screenWidth/2)) && y > screenHeight - (MenuCanvas.adHeight + upImage.getHeight()) && y < screenHeight - MenuCanvas.adHeight) {
                keyReleased(-1);
                
                return;
            }
            if (x > (screenWidth / 2) && x < (screenWidth - (screenWidth / 4)) && y > screenHeight - (MenuCanvas.adHeight + upImage.getHeight()) && y < screenHeight - MenuCanvas.adHeight) {
                keyReleased(-2);
                
                return;
            }
        }
         
    }

    /**
     * Direction compares the current y with the press point, so a drag from y=200 to y=150 scrolls
     * up. Drags in other states still count and repaint but scroll nothing.
     */
    protected void pointerDragged(int x, int y) {
        touchPressCount++;        
        // scroll the help text every fourth drag event
        if (touchPressCount % 4 == 0) {
            if (pointerStartY > y) {
                if (gameState == STATE_MENU) {
                    helpText.scrollUp();
                }
            } else {
                if (gameState == STATE_MENU) {
                    helpText.scrollDown();
                }
            }
            repaint();
        }
    }
    
     /**
      * The BACK command takes the same route as the -7 key.
      */
     public void commandAction(javax.microedition.lcdui.Command c, Displayable d) {
        if (c == backCommand) {           
            keyPressed(-7);
        }
    }
    

 
}
