/*
 * MIDlet entry point. When constructed, it stores the display, copies application properties into
 * GameAssets and reads a stored flag. From that flag it either builds the menu and game canvases
 * and starts ads at once, or first shows a splash and queries ActivationCheck. The flag is kept in
 * RecordStorage under "CheckADD"; once it equals pasString, later launches go straight to the
 * canvases. isRFWP mirrors the flag and gates startMainApp and midpStop, and AdManager receives
 * this object as its listener.
 */
package Class;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.AdListener;
import smapps.AdManager;

public class GameMidlet extends MIDlet implements AdListener
{
     public static Display display;
    public GameScreen gameCanvas;
    public static String isRFWP = "";
    public static String pasString="Yes";
    public static GameMidlet midlet;

    private String checkKey = "CheckADD";
    private AdManager adManager;

    private boolean pasAccepted = false;
    private String moreAppUrl = "http://apps.example/moreApp/smfa.html";
	public static boolean isAsha501;
	
    public static MenuCanvas menuCanvas;

    public GameMidlet()
    {
        display = Display.getDisplay(this);
		isAsha501 = isNokiaAsha501();
		new GameState();
		new ScreenManager(this);
		ScreenManager.midlet = this;
        GameMidlet gm = this;
        try
        {
            GameAssets.appVersion = "Version "+gm.getAppProperty("MIDlet-Version");
            gm.getAppProperty("MIDlet-Vendor");
            GameAssets.appName = gm.getAppProperty("MIDlet-Name");
			GameAssets.smidText = gm.getAppProperty("SMID");
			GameAssets.statsValue = gm.getAppProperty("STATS");
            GameAssets.iofValue = gm.getAppProperty("IOF");
            gm.getAppProperty("ZID");
            gm.getAppProperty("IA-X-appID");
            gm.getAppProperty("WWWD");
            // Parsed last, so a missing or non-numeric SMID only leaves smidId at 0; the strings
            // above are already set.
            GameAssets.smidId = Integer.parseInt(GameAssets.smidText);
         }
        catch(Exception e)
        {
        }

        System.out.println("loding Canvas0");
            GameMidlet.midlet = this;
            String pasValue="";
            try
            {
                // IOF equal to "No" in any case stores the flag directly and skips the activation
                // query. A missing IOF is null and throws here, and the outer catch then ends
                // construction with no canvases.
                if(GameAssets.iofValue.equalsIgnoreCase("No"))
                {
                    GameMidlet.isRFWP = GameMidlet.pasString;
                    RecordStorage.setValue(checkKey, pasString);
                }
                // getValue gives "" when no record holds the key, which falls through to the
                // splash below.
                GameMidlet.isRFWP = RecordStorage.getValue(checkKey);
                if(GameMidlet.isRFWP.equalsIgnoreCase(GameMidlet.pasString))
                {
                    createCanvases();
                    startAds();
                    return;
                }

                SplashCanvas splash = new SplashCanvas(GameMidlet.midlet);
                display.setCurrent(splash);
                System.out.println("loding Canvas1");
				try
                {
                   pasValue = ActivationCheck.getInstance().getStatus();
                }
                catch(Exception e)
                {
                }

                // A null status becomes "" so the comparison cannot throw.
                if(pasValue == null) pasValue = "";
                if(pasValue.equalsIgnoreCase(pasString))
                {
                    pasAccepted = true;
            	    GameMidlet.isRFWP= GameMidlet.pasString;
                    RecordStorage.setValue(checkKey, pasString);
                    createCanvases();
                    startAds();
                    return;
                }
    		    // Without a matching status the canvases are still built, but ads are not started
    		    // and nothing is stored, so the query runs again on the next launch.
    		    createCanvases();
            }
            catch(Exception e)
            {
            }
    }
    public void callMainCanvas()
    {
        display.setCurrent(menuCanvas);
    }
    public void startApp()
    {
    }

    public static boolean isNokiaAsha501()
    {
		boolean isAsha=false;
        String model = System.getProperty("microedition.platform");
        System.out.println("model:"+model);

		// Any platform string containing both "50" and "Asha" counts, by plain substring search.
		if(model!= null && model.indexOf("50")!=-1 &&model.indexOf("Asha")!=-1) isAsha=true;
		
		System.out.println("isAsha:"+isAsha);
		
		return isAsha;
    }

    public void iOpenUrl(String str)
    {
        System.out.println("iOpenUrl "+str);
        // An empty string, or one not starting with "http", is replaced by moreAppUrl; a null str
        // throws at length() outside the try.
        if(!(str.length()!=0 && str.startsWith("http")))
        {
            str = moreAppUrl;
        }
        try
        {
            System.out.println("iOpenUrl "+str);
            platformRequest(str);
        }
        catch(Exception e)
        {

        }
    }
    private void startAds()
    {
        adManager = new AdManager(this, GameAssets.smidId,GameAssets.statsValue,this);
        adManager.start();
    }
    private void createCanvases()
    {
        menuCanvas = new MenuCanvas(this);
        gameCanvas = new GameScreen();
		
    }

    public void pauseApp()
    {
    }
    /**
     * The argument is not consulted: notifyDestroyed runs whatever ExisMainApp or midpStop pass.
     */
    public void destroyApp(boolean unconditional)
    {
        notifyDestroyed();
    }

    public void startMainApp()
    {
        // Every path puts a new SplashCanvas on screen.
        if( GameMidlet.isRFWP.equalsIgnoreCase(GameMidlet.pasString))
        {
            if(pasAccepted == false)
            {
                SplashCanvas splash = new SplashCanvas(GameMidlet.midlet);
                display.setCurrent(splash);
                return;
            }
        }
        SplashCanvas splash= new SplashCanvas(GameMidlet.midlet);
        display.setCurrent(splash);
    }

    public void ExisMainApp()
    {
        destroyApp(pasAccepted);
    }

    public void midpStop()
    {
        // Without the stored flag the app exits at once; otherwise a new AdManager is built for
        // the stop call.
        if(GameMidlet.isRFWP.equalsIgnoreCase(GameMidlet.pasString) == false)
        {
            destroyApp(true);
            return;
        	}
    	adManager = new AdManager(this, GameAssets.smidId,GameAssets.statsValue,this);
        adManager.stop();
    	
    }

	
}
