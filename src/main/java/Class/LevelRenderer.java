/*
 * Draws the bodies held in GameState in one of two ways, chosen by ScreenManager.isPlaying(). Menu
 * bodies are drawn as icons with a selection ring, keyed by shape type. Level bodies are drawn as
 * scenery images first, and then as wheels and chassis on top. While drawing the level it also
 * decides how the level ends, by writing GameScreen.gameState directly: STATE_PAUSE when the
 * chassis passes the flag, and STATE_GAME_OVER after the levelEnding countdown. The constructor
 * stores the core and goal body ids in statics, and GameScreen uses coreIndex to centre its
 * camera.
 */
package Class;

import javax.microedition.lcdui.Graphics;

import unnamed.LevelLoader;
import unnamed.Vector2;

/**
 * Draws the level's bodies to a canvas.
 */
public final class LevelRenderer extends LevelLoader {

    /**
     * sprites draws the wheels and chassis; itemRenderer draws the scenery.
     */
    private WheelRenderer sprites = new WheelRenderer();
    private GameAssets itemRenderer = new GameAssets();
    /**
     * Body id of the last object with shape type 0; GameScreen looks it up in the physics engine
     * to centre the camera horizontally.
     */
    public static int coreIndex;
    /**
     * Side length taken from a shape's squared size, so 400 gives 20. It is overwritten for each
     * object in the menu pass.
     */
    public static int itemSize;
    /**
     * Body id of the last object with shape type 8.
     */
    public static int  goalIndex;
    /**
     * The x of the first vertex of the type 2 chassis and of the type 11 flag. Both are kept
     * between frames and compared to detect the finish.
     */
    private int chassisX;
    private int flagX;
       
    private int endTimer;   // frames counted while the level is ending

    /**
     * Besides loading the level, records the ids of the goal and core bodies in shared statics.
     */
    public LevelRenderer(LevelLoader loader) {
        super(loader);

        // find the goal and core bodies
        for (int i = 0; i < GameState.objectCount; i++) {

            // The loop does not stop at a match, so if several objects share the type, the last
            // one wins.
            if (GameState.objects[i].getShape().getType() == 8) {   
               goalIndex =  GameState.objects[i].getId();
            }
        }
         for (int i = 0; i < GameState.objectCount; i++) {
            if (GameState.objects[i].getShape().getType() == 0) {
                coreIndex =  GameState.objects[i].getId();
            }
        }

    }

    /**
     * Called from GameScreen.paint with the camera shift already applied. In play it also changes
     * GameScreen.gameState, so it is part of the game logic as well as the drawing.
     */
    public void render(Graphics g) {
        
        if (!ScreenManager.isPlaying()) { // if game is not running
            int count = GameState.objectCount;
            if (!ScreenManager.isPlaying()) { // if game is not running

        for (int i = 0; i < count; i++) {
            
            if (GameState.objects[i].getShape().getType() == 7) {
                GameState.objects[i].getId();
            }

            itemSize = GameState.objects[i].getShape().getSizeSquared();
            itemSize = (int) Math.sqrt(itemSize);
            // On the Asha 501, type 5 objects get neither a ring nor an icon.
            if (GameState.objects[i].getShape().getType() != 5 || !GameMidlet.isAsha501) {

                // The object whose type equals MenuCanvas.menuSelection gets the selected ring;
                // other objects with types below 6 get the plain ring.
                if (GameState.objects[i].getShape().getType() == MenuCanvas.menuSelection) {
                    g.drawImage(MenuCanvas.selectIcon, GameState.objects[i].getPosition().getX(), GameState.objects[i].getPosition().getY(), Graphics.VCENTER | Graphics.HCENTER);
                } else if (GameState.objects[i].getShape().getType() < 6) {
                   
                  g.setColor(0);
                    g.drawImage(MenuCanvas.unselectIcon, GameState.objects[i].getPosition().getX(), GameState.objects[i].getPosition().getY(), Graphics.VCENTER | Graphics.HCENTER);
                }

            }


            if (GameState.objects[i].getShape().getType() == 0) {
                g.drawImage(MenuCanvas.menuIcons[0], GameState.objects[i].getPosition().getX(), GameState.objects[i].getPosition().getY(), Graphics.VCENTER | Graphics.HCENTER);
            } else if (GameState.objects[i].getShape().getType() == 1) {
                g.drawImage(MenuCanvas.menuIcons[1], GameState.objects[i].getPosition().getX(), GameState.objects[i].getPosition().getY(), Graphics.VCENTER | Graphics.HCENTER);
            } else if (GameState.objects[i].getShape().getType() == 2) {
                g.drawImage(MenuCanvas.menuIcons[2], GameState.objects[i].getPosition().getX(), GameState.objects[i].getPosition().getY(), Graphics.VCENTER | Graphics.HCENTER);
            } else if (GameState.objects[i].getShape().getType() == 3) {
                g.drawImage(MenuCanvas.menuIcons[3], GameState.objects[i].getPosition().getX(), GameState.objects[i].getPosition().getY(), Graphics.VCENTER | Graphics.HCENTER);
            } else if (GameState.objects[i].getShape().getType() == 5 && !GameMidlet.isAsha501) {
                g.drawImage(MenuCanvas.menuIcons[4], GameState.objects[i].getPosition().getX(), GameState.objects[i].getPosition().getY(), Graphics.VCENTER | Graphics.HCENTER);
            } else if (GameState.objects[i].getShape().getType() == 4) {
                // Type 4 is the sound toggle: icon 6 is shown while sound is on and icon 5 while
                // it is off.
                if (MenuCanvas.soundOn) {
                    g.drawImage(MenuCanvas.menuIcons[6], GameState.objects[i].getPosition().getX(), GameState.objects[i].getPosition().getY(), Graphics.VCENTER | Graphics.HCENTER);
                }
                if (!MenuCanvas.soundOn) {
                    g.drawImage(MenuCanvas.menuIcons[5], GameState.objects[i].getPosition().getX(), GameState.objects[i].getPosition().getY(), Graphics.VCENTER | Graphics.HCENTER);
                }
            }
        }


            }
            return;
        }

        if (ScreenManager.isPlaying() ){

        int count = GameState.objectCount;
        for (int i = 0; i < count; i++ ){
            
            // The first pass draws the scenery types 4 to 11, so the vehicle drawn in the second
            // pass appears on top of it.
            if(GameState.objects[i].getShape().getType() == 4) {
            itemRenderer.drawSmallWood(g,GameState.objects[i]);
            }else if (GameState.objects[i].getShape().getType() == 5) {
              
                itemRenderer.drawImage(g, GameAssets.bigWoodImage,  GameState.objects[i]);
                
            } else if(GameState.objects[i].getShape().getType() == 6) {
            itemRenderer.drawTallWood(g, GameState.objects[i]);
            }else if (GameState.objects[i].getShape().getType() == 7) {                
                itemRenderer.drawImage(g, GameAssets.hBWoodImage, GameState.objects[i]);
            }else if (GameState.objects[i].getShape().getType() == 8) {
                itemRenderer.drawImage(g, GameAssets.smallHWoodImage, GameState.objects[i]);
            }else if (GameState.objects[i].getShape().getType() == 9) {
                itemRenderer.drawImage(g, GameAssets.hDrumImage, GameState.objects[i]);
            }else if (GameState.objects[i].getShape().getType() == 10) {
                itemRenderer.drawImage(g, GameAssets.vDrumImage,  GameState.objects[i]);
            }
            else if (GameState.objects[i].getShape().getType() == 11) {
                Vector2 []p = GameState.objects[i].getVertices(); 
                itemRenderer.drawImage(g, GameAssets.flagImage, GameState.objects[i]);
                flagX = p[0].getX();
               
            }
            
        }
        for (int i = 0;i < count; i++) {
            if (GameState.objects[i].getShape().getType() == 1) {
                sprites.drawWheel(g, GameState.objects[i]);
            }
            else if (GameState.objects[i].getShape().getType() == 2) {
                Vector2 []p = GameState.objects[i].getVertices(); 
                chassisX = p[0].getX();                
                sprites.drawRotated(g, GameState.objects[i]);
            }
            else if (GameState.objects[i].getShape().getType() == 3) {
                sprites.drawWheel(g, GameState.objects[i]);
            }           
                    
        }
        // Once the chassis's first vertex lies right of the flag's, for example flagX 1800 and
        // chassisX 1805, gameState becomes STATE_PAUSE. GameScreen.paint then stops calling render
        // and shows the full-screen view followed by the level result.
        if (flagX < chassisX) {
                    GameScreen.gameState = GameScreen.STATE_PAUSE;
                }
      
    // switch to game over a fixed number of frames after the level starts ending
    if (GameScreen.levelEnding) {
            // With GameScreen's 80 ms loop delay, 35 renders take about 2.8 seconds when no other
            // repaints come in.
            endTimer++;
            if (endTimer == 35) {
                GameScreen.gameState = GameScreen.STATE_GAME_OVER;
                endTimer = 0;
                GameScreen.levelEnding = false;
           }
        }
  
    }   
  
}

}
