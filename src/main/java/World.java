import com.hellomoto.fullscreen.FullCn;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Game world state; the constructor loads the sprite images and creates the unit arrays.
public class World implements Runnable {

    Graphics g;
    	 
    FullCn canvas;
    Display display;

    Unit unit;
 
    private Image bottom; 
    private Image bottom_bg; 
    private Image loka; 
    private Image soldat;
    private Image kursor;
    private Image fire;
    private Image avatar;
    private Image labuda;
    private Image labuda2;
    private Image krisa;
    
    private Image stitch;
    private Image stitch1;
    private Image stitch2; 
    
    private Image cifr;
    private Image ogon;
    private Image winend;
    
    public int x; 
    public int y; 
    public int gx; 
    public int gy; 

    public int xcenter; 
    public int ycenter;
   
    public int lev;  
    public int xlev;
    public int ylev;
    public int u;  
    public int m;  
    public int s; 

    public int xpricel;  
    public int ypricel;  
    
    public int mouse;
	
	public int kolx;  
	public int koly;
	
    public int kflag; 

    public int unitn;
    public int xdvig;
    public int ydvig;
    
    public int monstr;

    public int stit;
    public int udar;
    
    public int popal;
    public int xpopal;;
    public int ypopal;

    public int x1;
    public int y1;
    public int x2;
    public int y2;

    public int flag_dvig;   
    
    private int speed;
    
    public int viigrish;  
    private int kris_hod;
    private int kris_x;
    private int kris_y;
    
    /**
     * 100 rows of two ints each, all zero until written.
     */
    public int[][] sdvig = new int[100][2];
    /**
     * This and the next two grids are 40 by 40, so both indexes run from 0 to 39. Java fills them
     * with zeros when they are created.
     */
    public  int[][] mas_z = new int[40][40];
    public int[][] mas_t = new int[40][40];
    public  int[][] mas_v = new int[40][40];

    public Unit[] mas_u;
    public Unit[] mas_m;
    public Unit[] mas_s;
    
    private int xudar;
    private int yudar;
    private int odu;
	private int kr_vid;
    private int mvid;
    private int st_vid;
    public boolean gogame;
  
    /**
     * Only the canvas is kept here. The other object fields stay null until something else sets
     * them.
     */
    World(FullCn canvas) {
        this.canvas = canvas;

        unitn = 0;
        // All sixteen images load inside one try block, so if one load fails, that image and every
        // one after it stay null. The error is only printed and construction goes on, so later
        // uses of those fields can see null.
        try {
	            this.bottom = Image.createImage("/bottom.png");
	            this.bottom_bg = Image.createImage("/bottom_bg.png");
	            this.loka = Image.createImage("/loka.png");
	            this.soldat = Image.createImage("/soldat.png");
	            this.kursor = Image.createImage("/kursor.png");
	            this.fire = Image.createImage("/fire.png");
	            this.avatar = Image.createImage("/avatar.png");
	            this.labuda = Image.createImage("/labuda.png");
	            this.labuda2 = Image.createImage("/labuda2.png");
	            this.krisa = Image.createImage("/krisa.png");
	            this.stitch = Image.createImage("/stitch.png");
	            this.stitch1 = Image.createImage("/stitch1.png");
	            this.stitch2 = Image.createImage("/stitch2.png");
	            this.cifr = Image.createImage("/abc.png");
	            this.ogon = Image.createImage("/ogon.png");
	            this.winend = Image.createImage("/winend.png");
	            
            } catch (IOException ioe) {
            System.out.println(ioe.getMessage());
        }
        
		// Every slot gets its own new Unit straight away, so indexes 0 to 9 never hold a null
		// element.
		mas_u = new Unit[10];
		mas_u[0] = new Unit();
		mas_u[1] = new Unit();
		mas_u[2] = new Unit();
		mas_u[3] = new Unit();
		mas_u[4] = new Unit();
		mas_u[5] = new Unit();
		mas_u[6] = new Unit();
		mas_u[7] = new Unit();
		mas_u[8] = new Unit();
		mas_u[9] = new Unit();

		// Same as above: 24 slots, indexes 0 to 23, all filled.
		mas_m = new Unit[24];
		mas_m[0] = new Unit();
		mas_m[1] = new Unit();
		mas_m[2] = new Unit();
		mas_m[3] = new Unit();
		mas_m[4] = new Unit();
		mas_m[5] = new Unit();
		mas_m[6] = new Unit();
		mas_m[7] = new Unit();
		mas_m[8] = new Unit();
		mas_m[9] = new Unit();
		mas_m[10] = new Unit();
		mas_m[11] = new Unit();
		mas_m[12] = new Unit();
		mas_m[13] = new Unit();
		mas_m[14] = new Unit();
		mas_m[15] = new Unit();
		mas_m[16] = new Unit();
		mas_m[17] = new Unit();
		mas_m[18] = new Unit();
		mas_m[19] = new Unit();
		mas_m[20] = new Unit();
		mas_m[21] = new Unit();
		mas_m[22] = new Unit();
		mas_m[23] = new Unit();
		

		// Same as above: 20 slots, indexes 0 to 19, all filled.
		mas_s = new Unit[20];
		mas_s[0] = new Unit();
		mas_s[1] = new Unit();
		mas_s[2] = new Unit();
		mas_s[3] = new Unit();
		mas_s[4] = new Unit();
		mas_s[5] = new Unit();
		mas_s[6] = new Unit();
		mas_s[7] = new Unit();
		mas_s[8] = new Unit();
		mas_s[9] = new Unit();
		mas_s[10] = new Unit();
		mas_s[11] = new Unit();
		mas_s[12] = new Unit();
		mas_s[13] = new Unit();
		mas_s[14] = new Unit();
		mas_s[15] = new Unit();
		mas_s[16] = new Unit();
		mas_s[17] = new Unit();
		mas_s[18] = new Unit();
		mas_s[19] = new Unit();
    }

}
