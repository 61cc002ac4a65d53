/*
 * Runs a turn-based tactical game on one map: run() sets up a level's soldiers, monsters and
 * buildings, loads terrain and map objects from a resource file, then loops on the shared mode
 * value kflag through walking, shooting, the monsters' turn and the buildings' turn. Three 40 × 40
 * grids are shared by every step: mas_z (ground tile plus a movement highlight), mas_t (what
 * stands on each cell, as kind * 100 + index) and mas_v (cells the soldiers can see).
 * paint(Graphics) draws the whole screen from those grids and the animation counters, and it also
 * applies shot and building damage and ends the game. Path finding, line of fire, sight and reach
 * all use the same breadth-first wave over eight neighbours, which numbers rings in a local grid
 * and is then read back into sdvig. Animations block: a method sets frame fields, requests a
 * repaint, sleeps speed milliseconds and repeats.
 */
import com.hellomoto.fullscreen.FullCn;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Game world state; the constructor loads the sprite images and creates the unit arrays.
//моделирование
public class World implements Runnable {

    Graphics g;
    	 
    /**
     * Target of every repaint request made by run and by the animation methods; each request is
     * followed by a sleep of speed milliseconds, so one frame lasts about that long.
     */
    FullCn canvas;
    Display display;

    Unit unit;
 
    /**
     * Sprite sheets. Each draw sets a clip the size of one frame and shifts the whole image so the
     * wanted frame lands inside it. The clip sizes and offsets used in paint must therefore match
     * the layout of these images.
     */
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
    
    /**
     * stitch, stitch1 and stitch2 draw buildings whose typeu is 4, 5 or 6 respectively; paint and
     * its building-attack mode pick one by that value.
     */
    private Image stitch;
    private Image stitch1;
    private Image stitch2; 
    
    /**
     * cifr holds the digit glyphs read by alf, 6 px apart, and from x 60 the plate drawn behind
     * damage numbers. ogon holds 9 × 6 muzzle-flash frames, one per facing, 9 px apart. winend
     * holds the end panel; a loss shows its top 80 px and a win the part below.
     */
    private Image cifr;
    private Image ogon;
    private Image winend;
    
    /**
     * paint reuses x and y as the map cell under the screen tile being drawn, starting from
     * xcenter - kolx/2 and ycenter - koly/2 and stepping by one cell per tile.
     */
    public int x; 
    // y координата точки отрисовки экрана
    public int y; 
    // gx, gy - ширина и высота рабочей области canvas
    public int gx; 
    /**
     * Set from outside before run starts, since run derives kolx and koly from them. paint keeps
     * the bottom 24 px for the status panel.
     */
    public int gy; 

    // координата центра отрисовки экрана
    public int xcenter; 
    /**
     * Map cell kept near the middle of the screen. The turn code moves it onto a monster or
     * building that acts, and back to the crosshair when the turn ends.
     */
    public int ycenter;
   
    // xlev, ylev разрешение уровня  - максимальные x. y
    //уровень
    public int lev;  
    //xlev="x" levela, ylev="y" levela, xpricel="x" pricela, ypricel="y" pricela
    //последний индекс клетки по X
    public int xlev;
    //последний индекс клетки по Y
    public int ylev;
    // u, m, s общее число юнитов, монстров, строений
    /**
     * u, m and s are the highest valid indices in mas_u, mas_m and mas_s, not counts, because the
     * loops run to <= them.
     */
    public int u;  
    public int m;  
    public int s; 

    /**
     * Crosshair cell. paint reads mas_t there to switch kflag between 1 and 2, and Vistrel fires
     * at it. run starts it one cell below soldier 0.
     */
    public int xpricel;  
    public int ypricel;  
    
    /**
     * Position 1 to 4 of the cursor in the bottom menu, drawn while kflag is 3; run starts it at
     * 1.
     */
    public int mouse;
	
	/**
	 * Cells that fit across and down the view: tiles are 20 px wide and 15 px tall, and koly holds
	 * back 25 px for the panel. With gx = 176 and gy = 208, kolx is 8 and koly is 183 / 15 = 12.
	 */
	public int kolx;  
	public int koly;
	
    /**
     * Mode shared by run and paint. 1 is idle, 2 is idle with the crosshair on a soldier, monster
     * or building (also set after a shot or a refused shot), 0 is the walking frames in paint, -5
     * a shot, -1 the monsters' turn, -2 the buildings' turn, and 3 shows the bottom-menu cursor.
     * run repaints and sleeps by itself only in modes 0 and above.
     */
    public int kflag; 

    /**
     * Index in mas_u of the selected soldier. Walking, shooting, OpredVid and the status panel all
     * act on it, and the turn code moves it on when that soldier dies.
     */
    public int unitn;
    /**
     * xdvig is the frame of the current step (-1 when idle), and ydvig the sprite row offset from
     * 0 to 154, in steps of 22. Setting ydvig to -1 requests a move. sdvig holds the path as {x,
     * y} pairs closed by an x of -1, so it fits at most 99 cells before the end mark.
     */
    // для установки спрайта в зависимости от типа движения
    public int xdvig;
    /**
     * In run's walking step and in Vistrel the facing codes are 0 up, 22 down, 44 up-right, 66
     * up-left, 88 down-right, 110 down-left, 132 right and 154 left, where up means decreasing y.
     * The same codes set the soldier's yclip and choose the muzzle-flash frame.
     */
    public int ydvig;
    
    /**
     * Index of the monster whose turn is running. Ukus and Dvigaem_krisu move and animate
     * mas_m[monstr], and paint reads its facing row while the monsters' turn is drawn.
     */
    public int monstr;

    //данные для анимации хода и нанесения удара
    public int stit;
    /**
     * Damage of the blow in progress, 0 when there is none. paint draws it as a number, and for
     * shots and building blows it subtracts the value from hits as well.
     */
    public int udar;
    
    /**
     * Kind of the first occupied cell on the last shot's line: 1 soldier, 2 map object, 3 monster,
     * 4 building, or -1 when the line held nothing. xpopal and ypopal hold that cell.
     */
    public int popal;
    public int xpopal;
    public int ypopal;

    // клетки монстра, для движения
    //x1,y1 - координаты ударившего, x2,y2 - координаты удариного
    public int x1;
    public int y1;
    // x1, y1 - с какой клетки, x2, y2 - куда
    public int x2;
    /**
     * These four are scratch values shared by Dvig, Dvig_kris, Vistrel, Ukus, Dvigaem_krisu,
     * Vid_stitch, Stitch_hod and Stitch_udar, and paint reads them to find the animated cell. run
     * calls these methods one after another, and each one overwrites what the last one left.
     */
    public int y2;

    /**
     * Index in sdvig of the cell the walker is leaving. run advances it after six frames, and
     * paint draws the walker from that cell.
     */
    public int flag_dvig;   
    
    /**
     * speed is the sleep after each repaint, in milliseconds. run() sets it to 200.
     */
    //скорость анимации в милисекундах
    private int speed;
    
    /**
     * 0 while playing. paint sets it to lev once no monster and no building has hits above 0.
     */
    public int viigrish;  
    /**
     * Frame counter of the monster, building or shot animation in progress; paint picks frames,
     * offsets and the moment of damage from it. kris_x and kris_y are the pixel shift of the
     * animated sprite from its starting cell.
     */
    private int kris_hod;
    private int kris_x;
    private int kris_y;
    
    // Матрица для перемещения с какой клетки, в какую клетку
    // massiv sdvigov
    /**
     * Route cells in walking order, ended by the first row whose x is -1: 100 rows of two ints
     * each, all zero until written.
     */
    public int[][] sdvig = new int[100][2];
    /**
     * This and the next two grids are 40 × 40 and indexed [x][y], so xlev and ylev may not exceed
     * 39. Java fills them with zeros when they are created.
     */
    // массив разрешений. 0 - полная тьма, 1- виден на краю, через один, 2 - полноя область, 3- виден на краю, через одно - после того как вышел, 4 - полное, 5 - тень
    //тип местности (0..5)
    public  int[][] mas_z = new int[40][40];
    /**
     * 0 is an empty cell. 100 + i is mas_u[i], 300 + i is mas_m[i] and 400 + i is mas_s[i], so a
     * code divided by 100 gives its kind and its last two digits the index: 315 is entry 15 of
     * mas_m.
     */
    // массив местоположение юнитов, число из 100 обозначает тип и номер на поле
    //если 0 то пусто, иначе тип*100+номер
    //тип 1 - юнит из mas_u
    //тип 2 - объект карты
    //тип 3 - крыса из mas_m
    //тип 4 - стич из mas_s
    // massiv soderzhit tejleiniy - kartinka
    public int[][] mas_t = new int[40][40];
    // массив видимости - отображается на экране только если 1
    //0 не видно клетки, 1 видно клетку
    // massiv soderzhit vidimost
    public  int[][] mas_v = new int[40][40];

    /**
     * Each array is filled from index 0 up to u, m or s respectively. The constructor creates
     * them and every entry.
     */
    // юниты
    //солдаты, крысы, стичи
    // massiv soderzhit spisok iunitov
    public Unit[] mas_u;
    // монстры
    // massiv soderzhit spisok monstrov
    public Unit[] mas_m;
    // строения
    //массив с данными о персонажей
    public Unit[] mas_s;
    
    /**
     * Pixel offset from the biting monster's tile to its damage number, set by Ukus from the side
     * the soldier is on. -300 keeps the number off screen until a soldier is found.
     */
    private int xudar;
    private int yudar;
    /**
     * Action-point cost of the shot being fired. run sets it by weapon, and Vistrel subtracts it
     * when the shot ends.
     */
    private int odu;
	/**
	 * Lets the monsters' turn recentre the view on a visible monster every other step; it is reset
	 * to 0 between monsters.
	 */
	private int kr_vid;
    /**
     * Number of living monsters and buildings on visible cells, counted by Vidimost and drawn at
     * the bottom right by paint.
     */
    private int mvid;
    /**
     * Result of Vid_stitch for the building being processed: 0 means no soldier is in range, 3
     * means the line to the soldier crosses a map object, and 2 means a clear line, with sdvig and
     * x2, y2 set for Stitch_udar.
     */
    private int st_vid;
    /**
     * run loops while this is true. paint clears it when soldier 0 dies or no enemy is left.
     */
    public boolean gogame;
  
    /**
     * Keeps the canvas, loads the images and creates the unit arrays. g, display and unit stay
     * null.
     */
    World(FullCn canvas) {
        this.canvas = canvas;

        // run does not reset this, so the first turn starts on soldier 0 unless the value is
        // changed before run starts.
        unitn = 0;
        // All images load in one try block, so the first createImage that throws skips every image
        // after it. Those stay null, and only the exception message is printed.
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
        
		// Sized above the largest level, which uses indices up to 8, 22 and 14. run overwrites
		// only the entries up to u, m and s, and later entries keep whatever they held.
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

    @Override
    public void run() {
        // gx, gy and lev must be set before this runs: kolx and koly come from gx and gy, and lev
        // selects one of the level blocks below.
        gogame = true;
        speed = 200;
        // Starts idle with no walk in progress (xdvig -1) and with monster 0 next in line for the
        // monsters' turn.
        kflag = 1;
        xdvig = -1;
        ydvig = 0;
        viigrish = 0;
        mouse = 1;
        // Whole tiles only: integer division drops any remainder, and paint draws one extra column
        // and row past these counts.
        kolx = gx / 20;
        koly = (gy - 25) / 15;
        monstr = 0;
        // Each block sets the last map indices xlev and ylev and the last used entry indices u, m
        // and s, then fills those entries. For soldiers: yclip is the facing row in soldat, avatar
        // the portrait index, fire the weapon (0, 25 or 50), od and od_baz the current and
        // per-turn action points, patron the ammunition, vid the sight radius in cells, and xmas,
        // ymas the start cell.
        if (lev == 1) {
            xlev = 19;
            ylev = 19;
            u = 3;
            m = 6;
            s = 1;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            mas_u[0].yclip = 132;
            mas_u[0].hits = 100;
            mas_u[0].avatar = 0;
            mas_u[0].fire = 0;
            mas_u[0].od = 20;
            mas_u[0].od_baz = 20;
            mas_u[0].patron = 30;
            mas_u[0].vid = 7;
            mas_u[0].xmas = 2;
            mas_u[0].ymas = 2;
            mas_u[1].typeu = 1;
            mas_u[1].xclip = 0;
            mas_u[1].yclip = 44;
            mas_u[1].hits = 100;
            mas_u[1].avatar = 1;
            mas_u[1].fire = 0;
            mas_u[1].od = 20;
            mas_u[1].od_baz = 25;
            mas_u[1].patron = 30;
            mas_u[1].vid = 5;
            mas_u[1].xmas = 4;
            mas_u[1].ymas = 2;
            mas_u[2].typeu = 1;
            mas_u[2].xclip = 0;
            mas_u[2].yclip = 88;
            mas_u[2].hits = 100;
            mas_u[2].avatar = 2;
            mas_u[2].fire = 25;
            mas_u[2].od = 20;
            mas_u[2].od_baz = 25;
            mas_u[2].patron = 10;
            mas_u[2].vid = 7;
            mas_u[2].xmas = 0;
            mas_u[2].ymas = 0;
            mas_u[3].typeu = 1;
            mas_u[3].xclip = 0;
            mas_u[3].yclip = 22;
            mas_u[3].hits = 100;
            mas_u[3].avatar = 10;
            mas_u[3].fire = 50;
            mas_u[3].od = 20;
            mas_u[3].od_baz = 20;
            mas_u[3].patron = 50;
            mas_u[3].vid = 5;
            mas_u[3].xmas = 1;
            mas_u[3].ymas = 5;
            // монстры
            mas_m[0].typeu = 3;
            // Monsters have no weapon, ammo or sight. Their yclip is the facing row in krisa, and
            // each 5 points of od buys one step or one bite.
            mas_m[0].xclip = 0;
            mas_m[0].yclip = 20;
            mas_m[0].hits = 150;
            mas_m[0].od = 30;
            mas_m[0].od_baz = 30;
            mas_m[0].xmas = 12;
            mas_m[0].ymas = 11;
            mas_m[1].typeu = 3;
            mas_m[1].xclip = 0;
            mas_m[1].yclip = 100;
            mas_m[1].hits = 150;
            mas_m[1].od = 30;
            mas_m[1].od_baz = 30;
            mas_m[1].xmas = 13;
            mas_m[1].ymas = 10;
            mas_m[2].typeu = 3;
            mas_m[2].xclip = 0;
            mas_m[2].yclip = 40;
            mas_m[2].hits = 150;
            mas_m[2].od = 30;
            mas_m[2].od_baz = 30;
            mas_m[2].xmas = 14;
            mas_m[2].ymas = 12;
            mas_m[3].typeu = 3;
            mas_m[3].xclip = 0;
            mas_m[3].yclip = 40;
            mas_m[3].hits = 120;
            mas_m[3].od = 25;
            mas_m[3].od_baz = 25;
            mas_m[3].xmas = 0;
            mas_m[3].ymas = 17;
            mas_m[4].typeu = 3;
            mas_m[4].xclip = 0;
            mas_m[4].yclip = 40;
            mas_m[4].hits = 150;
            mas_m[4].od = 30;
            mas_m[4].od_baz = 30;
            mas_m[4].xmas = 17;
            mas_m[4].ymas = 17;
            mas_m[5].typeu = 3;
            mas_m[5].xclip = 0;
            mas_m[5].yclip = 40;
            mas_m[5].hits = 150;
            mas_m[5].od = 30;
            mas_m[5].od_baz = 30;
            mas_m[5].xmas = 17;
            mas_m[5].ymas = 18;
            mas_m[6].typeu = 3;
            mas_m[6].xclip = 0;
            mas_m[6].yclip = 40;
            mas_m[6].hits = 150;
            mas_m[6].od = 30;
            mas_m[6].od_baz = 30;
            mas_m[6].xmas = 19;
            mas_m[6].ymas = 19;
            // строения
            mas_s[0].typeu = 4;
            // typeu 4, 5 or 6 picks the stitch, stitch1 or stitch2 image in paint. vid is the
            // radius in which Vid_stitch looks for soldiers, and od buys one action per 5 points.
            mas_s[0].xclip = 0;
            mas_s[0].yclip = 153;
            mas_s[0].hits = 150;
            mas_s[0].od = 30;
            mas_s[0].od_baz = 30;
            mas_s[0].vid = 7;
            mas_s[0].xmas = 3;
            mas_s[0].ymas = 18;
            mas_s[1].typeu = 4;
            mas_s[1].xclip = 0;
            mas_s[1].yclip = 44;
            mas_s[1].hits = 150;
            mas_s[1].od = 30;
            mas_s[1].od_baz = 30;
            mas_s[1].vid = 7;
            mas_s[1].xmas = 14;
            mas_s[1].ymas = 3;
        }
        // A 40 × 20 map with 4 soldiers, 8 monsters and 8 buildings.
        if (lev == 2) {
            xlev = 39;
            ylev = 19;
            u = 3;
            m = 7;
            s = 7;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            mas_u[0].yclip = 132;
            mas_u[0].hits = 100;
            mas_u[0].avatar = 0;
            mas_u[0].fire = 0;
            mas_u[0].od = 20;
            mas_u[0].od_baz = 20;
            mas_u[0].patron = 30;
            mas_u[0].vid = 7;
            mas_u[0].xmas = 1;
            mas_u[0].ymas = 18;
            mas_u[1].typeu = 1;
            mas_u[1].xclip = 0;
            mas_u[1].yclip = 44;
            mas_u[1].hits = 100;
            mas_u[1].avatar = 1;
            mas_u[1].fire = 0;
            mas_u[1].od = 20;
            mas_u[1].od_baz = 25;
            mas_u[1].patron = 30;
            mas_u[1].vid = 5;
            mas_u[1].xmas = 3;
            mas_u[1].ymas = 19;
            mas_u[2].typeu = 1;
            mas_u[2].xclip = 0;
            mas_u[2].yclip = 88;
            mas_u[2].hits = 100;
            mas_u[2].avatar = 2;
            mas_u[2].fire = 25;
            mas_u[2].od = 20;
            mas_u[2].od_baz = 25;
            mas_u[2].patron = 10;
            mas_u[2].vid = 7;
            mas_u[2].xmas = 3;
            mas_u[2].ymas = 17;
            mas_u[3].typeu = 1;
            mas_u[3].xclip = 0;
            mas_u[3].yclip = 22;
            mas_u[3].hits = 100;
            mas_u[3].avatar = 10;
            mas_u[3].fire = 50;
            mas_u[3].od = 20;
            mas_u[3].od_baz = 20;
            mas_u[3].patron = 50;
            mas_u[3].vid = 5;
            mas_u[3].xmas = 1;
            mas_u[3].ymas = 15;
            // монстры
            mas_m[0].typeu = 3;
            mas_m[0].xclip = 0;
            mas_m[0].yclip = 20;
            mas_m[0].hits = 150;
            mas_m[0].od = 30;
            mas_m[0].od_baz = 30;
            mas_m[0].xmas = 12;
            mas_m[0].ymas = 19;
            mas_m[1].typeu = 3;
            mas_m[1].xclip = 0;
            mas_m[1].yclip = 100;
            mas_m[1].hits = 150;
            mas_m[1].od = 30;
            mas_m[1].od_baz = 30;
            mas_m[1].xmas = 18;
            mas_m[1].ymas = 18;
            mas_m[2].typeu = 3;
            mas_m[2].xclip = 0;
            mas_m[2].yclip = 40;
            mas_m[2].hits = 150;
            mas_m[2].od = 30;
            mas_m[2].od_baz = 30;
            mas_m[2].xmas = 18;
            mas_m[2].ymas = 15;
            mas_m[3].typeu = 3;
            mas_m[3].xclip = 0;
            mas_m[3].yclip = 40;
            mas_m[3].hits = 120;
            mas_m[3].od = 25;
            mas_m[3].od_baz = 25;
            mas_m[3].xmas = 38;
            mas_m[3].ymas = 16;
            mas_m[4].typeu = 3;
            mas_m[4].xclip = 0;
            mas_m[4].yclip = 40;
            mas_m[4].hits = 150;
            mas_m[4].od = 30;
            mas_m[4].od_baz = 30;
            mas_m[4].xmas = 23;
            mas_m[4].ymas = 18;
            mas_m[5].typeu = 3;
            mas_m[5].xclip = 0;
            mas_m[5].yclip = 40;
            mas_m[5].hits = 150;
            mas_m[5].od = 30;
            mas_m[5].od_baz = 30;
            mas_m[5].xmas = 23;
            mas_m[5].ymas = 13;
            mas_m[6].typeu = 3;
            mas_m[6].xclip = 0;
            mas_m[6].yclip = 40;
            mas_m[6].hits = 150;
            mas_m[6].od = 30;
            mas_m[6].od_baz = 30;
            mas_m[6].xmas = 33;
            mas_m[6].ymas = 14;
            mas_m[7].typeu = 3;
            mas_m[7].xclip = 0;
            mas_m[7].yclip = 40;
            mas_m[7].hits = 150;
            mas_m[7].od = 30;
            mas_m[7].od_baz = 30;
            mas_m[7].xmas = 28;
            mas_m[7].ymas = 18;
            // строения
            mas_s[0].typeu = 4;
            mas_s[0].xclip = 0;
            mas_s[0].yclip = 153;
            mas_s[0].hits = 150;
            mas_s[0].od = 30;
            mas_s[0].od_baz = 30;
            mas_s[0].vid = 7;
            mas_s[0].xmas = 8;
            mas_s[0].ymas = 2;
            mas_s[1].typeu = 4;
            mas_s[1].xclip = 0;
            mas_s[1].yclip = 44;
            mas_s[1].hits = 150;
            mas_s[1].od = 30;
            mas_s[1].od_baz = 30;
            mas_s[1].vid = 7;
            mas_s[1].xmas = 1;
            mas_s[1].ymas = 2;
            mas_s[2].typeu = 4;
            mas_s[2].xclip = 0;
            mas_s[2].yclip = 44;
            mas_s[2].hits = 150;
            mas_s[2].od = 30;
            mas_s[2].od_baz = 30;
            mas_s[2].vid = 7;
            mas_s[2].xmas = 16;
            mas_s[2].ymas = 2;
            mas_s[3].typeu = 4;
            mas_s[3].xclip = 0;
            mas_s[3].yclip = 44;
            mas_s[3].hits = 150;
            mas_s[3].od = 30;
            mas_s[3].od_baz = 30;
            mas_s[3].vid = 7;
            mas_s[3].xmas = 19;
            mas_s[3].ymas = 5;
            mas_s[4].typeu = 4;
            mas_s[4].xclip = 0;
            mas_s[4].yclip = 44;
            mas_s[4].hits = 150;
            mas_s[4].od = 30;
            mas_s[4].od_baz = 30;
            mas_s[4].vid = 7;
            mas_s[4].xmas = 20;
            mas_s[4].ymas = 2;
            mas_s[5].typeu = 4;
            mas_s[5].xclip = 0;
            mas_s[5].yclip = 44;
            mas_s[5].hits = 150;
            mas_s[5].od = 30;
            mas_s[5].od_baz = 30;
            mas_s[5].vid = 7;
            mas_s[5].xmas = 30;
            mas_s[5].ymas = 1;
            mas_s[6].typeu = 4;
            mas_s[6].xclip = 0;
            mas_s[6].yclip = 44;
            mas_s[6].hits = 150;
            mas_s[6].od = 30;
            mas_s[6].od_baz = 30;
            mas_s[6].vid = 7;
            mas_s[6].xmas = 31;
            mas_s[6].ymas = 5;
            mas_s[7].typeu = 4;
            mas_s[7].xclip = 0;
            mas_s[7].yclip = 44;
            mas_s[7].hits = 150;
            mas_s[7].od = 30;
            mas_s[7].od_baz = 30;
            mas_s[7].vid = 7;
            mas_s[7].xmas = 36;
            mas_s[7].ymas = 3;
        }
        // A 40 × 20 map; this soldier 1 and soldier 3 use other portraits than on the first two
        // levels.
        if (lev == 3) {
            xlev = 39;
            ylev = 19;
            u = 3;
            m = 5;
            s = 6;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            mas_u[0].yclip = 132;
            mas_u[0].hits = 100;
            mas_u[0].avatar = 0;
            mas_u[0].fire = 0;
            mas_u[0].od = 20;
            mas_u[0].od_baz = 20;
            mas_u[0].patron = 30;
            mas_u[0].vid = 7;
            mas_u[0].xmas = 2;
            mas_u[0].ymas = 8;
            mas_u[1].typeu = 1;
            mas_u[1].xclip = 0;
            mas_u[1].yclip = 44;
            mas_u[1].hits = 100;
            mas_u[1].avatar = 4;
            mas_u[1].fire = 0;
            mas_u[1].od = 20;
            mas_u[1].od_baz = 25;
            mas_u[1].patron = 30;
            mas_u[1].vid = 5;
            mas_u[1].xmas = 2;
            mas_u[1].ymas = 10;
            mas_u[2].typeu = 1;
            mas_u[2].xclip = 0;
            mas_u[2].yclip = 88;
            mas_u[2].hits = 100;
            mas_u[2].avatar = 2;
            mas_u[2].fire = 25;
            mas_u[2].od = 20;
            mas_u[2].od_baz = 25;
            mas_u[2].patron = 10;
            mas_u[2].vid = 7;
            mas_u[2].xmas = 2;
            mas_u[2].ymas = 12;
            mas_u[3].typeu = 1;
            mas_u[3].xclip = 0;
            mas_u[3].yclip = 22;
            mas_u[3].hits = 100;
            mas_u[3].avatar = 14;
            mas_u[3].fire = 50;
            mas_u[3].od = 20;
            mas_u[3].od_baz = 20;
            mas_u[3].patron = 50;
            mas_u[3].vid = 5;
            mas_u[3].xmas = 2;
            mas_u[3].ymas = 5;
            // монстры
            mas_m[0].typeu = 3;
            mas_m[0].xclip = 0;
            mas_m[0].yclip = 20;
            mas_m[0].hits = 150;
            mas_m[0].od = 30;
            mas_m[0].od_baz = 30;
            mas_m[0].xmas = 26;
            mas_m[0].ymas = 9;
            mas_m[1].typeu = 3;
            mas_m[1].xclip = 0;
            mas_m[1].yclip = 100;
            mas_m[1].hits = 150;
            mas_m[1].od = 30;
            mas_m[1].od_baz = 30;
            mas_m[1].xmas = 27;
            mas_m[1].ymas = 10;
            mas_m[2].typeu = 3;
            mas_m[2].xclip = 0;
            mas_m[2].yclip = 40;
            mas_m[2].hits = 150;
            mas_m[2].od = 30;
            mas_m[2].od_baz = 30;
            mas_m[2].xmas = 36;
            mas_m[2].ymas = 9;
            mas_m[3].typeu = 3;
            mas_m[3].xclip = 0;
            mas_m[3].yclip = 40;
            mas_m[3].hits = 120;
            mas_m[3].od = 25;
            mas_m[3].od_baz = 25;
            mas_m[3].xmas = 38;
            mas_m[3].ymas = 11;
            mas_m[4].typeu = 3;
            mas_m[4].xclip = 0;
            mas_m[4].yclip = 40;
            mas_m[4].hits = 150;
            mas_m[4].od = 30;
            mas_m[4].od_baz = 30;
            mas_m[4].xmas = 39;
            mas_m[4].ymas = 0;
            mas_m[5].typeu = 3;
            mas_m[5].xclip = 0;
            mas_m[5].yclip = 40;
            mas_m[5].hits = 150;
            mas_m[5].od = 30;
            mas_m[5].od_baz = 30;
            mas_m[5].xmas = 26;
            mas_m[5].ymas = 11;
            // строения
            mas_s[0].typeu = 4;
            mas_s[0].xclip = 0;
            mas_s[0].yclip = 153;
            mas_s[0].hits = 150;
            mas_s[0].od = 30;
            mas_s[0].od_baz = 30;
            mas_s[0].vid = 7;
            mas_s[0].xmas = 14;
            mas_s[0].ymas = 1;
            mas_s[1].typeu = 4;
            mas_s[1].xclip = 0;
            mas_s[1].yclip = 44;
            mas_s[1].hits = 150;
            mas_s[1].od = 30;
            mas_s[1].od_baz = 30;
            mas_s[1].vid = 7;
            mas_s[1].xmas = 21;
            mas_s[1].ymas = 1;
            mas_s[2].typeu = 4;
            mas_s[2].xclip = 0;
            mas_s[2].yclip = 44;
            mas_s[2].hits = 150;
            mas_s[2].od = 30;
            mas_s[2].od_baz = 30;
            mas_s[2].vid = 7;
            mas_s[2].xmas = 29;
            mas_s[2].ymas = 1;
            mas_s[3].typeu = 4;
            mas_s[3].xclip = 0;
            mas_s[3].yclip = 44;
            mas_s[3].hits = 150;
            mas_s[3].od = 30;
            mas_s[3].od_baz = 30;
            mas_s[3].vid = 7;
            mas_s[3].xmas = 36;
            mas_s[3].ymas = 2;
            mas_s[4].typeu = 4;
            mas_s[4].xclip = 0;
            mas_s[4].yclip = 44;
            mas_s[4].hits = 150;
            mas_s[4].od = 30;
            mas_s[4].od_baz = 30;
            mas_s[4].vid = 7;
            mas_s[4].xmas = 38;
            mas_s[4].ymas = 17;
            mas_s[5].typeu = 4;
            mas_s[5].xclip = 0;
            mas_s[5].yclip = 44;
            mas_s[5].hits = 150;
            mas_s[5].od = 30;
            mas_s[5].od_baz = 30;
            mas_s[5].vid = 7;
            mas_s[5].xmas = 21;
            mas_s[5].ymas = 16;
            mas_s[6].typeu = 4;
            mas_s[6].xclip = 0;
            mas_s[6].yclip = 44;
            mas_s[6].hits = 150;
            mas_s[6].od = 30;
            mas_s[6].od_baz = 30;
            mas_s[6].vid = 7;
            mas_s[6].xmas = 14;
            mas_s[6].ymas = 17;

        }
        // A 20 × 40 map, taller than wide, so here ylev reaches 39. Two buildings use typeu 5 with
        // a sight of 10.
        if (lev == 4) {
            xlev = 19;
            ylev = 39;
            u = 3;
            m = 6;
            s = 7;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            mas_u[0].yclip = 132;
            mas_u[0].hits = 100;
            mas_u[0].avatar = 0;
            mas_u[0].fire = 0;
            mas_u[0].od = 20;
            mas_u[0].od_baz = 20;
            mas_u[0].patron = 30;
            mas_u[0].vid = 7;
            mas_u[0].xmas = 9;
            mas_u[0].ymas = 1;
            mas_u[1].typeu = 1;
            mas_u[1].xclip = 0;
            mas_u[1].yclip = 44;
            mas_u[1].hits = 100;
            mas_u[1].avatar = 1;
            mas_u[1].fire = 0;
            mas_u[1].od = 20;
            mas_u[1].od_baz = 25;
            mas_u[1].patron = 30;
            mas_u[1].vid = 5;
            mas_u[1].xmas = 8;
            mas_u[1].ymas = 1;
            mas_u[2].typeu = 1;
            mas_u[2].xclip = 0;
            mas_u[2].yclip = 88;
            mas_u[2].hits = 100;
            mas_u[2].avatar = 3;
            mas_u[2].fire = 25;
            mas_u[2].od = 20;
            mas_u[2].od_baz = 25;
            mas_u[2].patron = 10;
            mas_u[2].vid = 7;
            mas_u[2].xmas = 9;
            mas_u[2].ymas = 2;
            mas_u[3].typeu = 1;
            mas_u[3].xclip = 0;
            mas_u[3].yclip = 22;
            mas_u[3].hits = 100;
            mas_u[3].avatar = 12;
            mas_u[3].fire = 50;
            mas_u[3].od = 20;
            mas_u[3].od_baz = 20;
            mas_u[3].patron = 50;
            mas_u[3].vid = 5;
            mas_u[3].xmas = 10;
            mas_u[3].ymas = 1;
            // монстры
            mas_m[0].typeu = 3;
            mas_m[0].xclip = 0;
            mas_m[0].yclip = 20;
            mas_m[0].hits = 150;
            mas_m[0].od = 30;
            mas_m[0].od_baz = 30;
            mas_m[0].xmas = 2;
            mas_m[0].ymas = 10;
            mas_m[1].typeu = 3;
            mas_m[1].xclip = 0;
            mas_m[1].yclip = 100;
            mas_m[1].hits = 150;
            mas_m[1].od = 30;
            mas_m[1].od_baz = 30;
            mas_m[1].xmas = 3;
            mas_m[1].ymas = 11;
            mas_m[2].typeu = 3;
            mas_m[2].xclip = 0;
            mas_m[2].yclip = 40;
            mas_m[2].hits = 150;
            mas_m[2].od = 30;
            mas_m[2].od_baz = 30;
            mas_m[2].xmas = 15;
            mas_m[2].ymas = 11;
            mas_m[3].typeu = 3;
            mas_m[3].xclip = 0;
            mas_m[3].yclip = 40;
            mas_m[3].hits = 120;
            mas_m[3].od = 25;
            mas_m[3].od_baz = 25;
            mas_m[3].xmas = 15;
            mas_m[3].ymas = 19;
            mas_m[4].typeu = 3;
            mas_m[4].xclip = 0;
            mas_m[4].yclip = 40;
            mas_m[4].hits = 150;
            mas_m[4].od = 30;
            mas_m[4].od_baz = 30;
            mas_m[4].xmas = 8;
            mas_m[4].ymas = 37;
            mas_m[5].typeu = 3;
            mas_m[5].xclip = 0;
            mas_m[5].yclip = 40;
            mas_m[5].hits = 150;
            mas_m[5].od = 30;
            mas_m[5].od_baz = 30;
            mas_m[5].xmas = 9;
            mas_m[5].ymas = 37;
            mas_m[6].typeu = 3;
            mas_m[6].xclip = 0;
            mas_m[6].yclip = 40;
            mas_m[6].hits = 150;
            mas_m[6].od = 30;
            mas_m[6].od_baz = 30;
            mas_m[6].xmas = 10;
            mas_m[6].ymas = 37;
            // строения
            mas_s[0].typeu = 4;
            mas_s[0].xclip = 0;
            mas_s[0].yclip = 153;
            mas_s[0].hits = 150;
            mas_s[0].od = 30;
            mas_s[0].od_baz = 30;
            mas_s[0].vid = 7;
            mas_s[0].xmas = 9;
            mas_s[0].ymas = 31;
            mas_s[1].typeu = 5;
            mas_s[1].xclip = 0;
            mas_s[1].yclip = 44;
            mas_s[1].hits = 170;
            mas_s[1].od = 30;
            mas_s[1].od_baz = 30;
            mas_s[1].vid = 10;
            mas_s[1].xmas = 1;
            mas_s[1].ymas = 38;
            mas_s[2].typeu = 5;
            mas_s[2].xclip = 0;
            mas_s[2].yclip = 44;
            mas_s[2].hits = 170;
            mas_s[2].od = 30;
            mas_s[2].od_baz = 30;
            mas_s[2].vid = 10;
            mas_s[2].xmas = 18;
            mas_s[2].ymas = 38;
            mas_s[3].typeu = 4;
            mas_s[3].xclip = 0;
            mas_s[3].yclip = 44;
            mas_s[3].hits = 150;
            mas_s[3].od = 30;
            mas_s[3].od_baz = 30;
            mas_s[3].vid = 7;
            mas_s[3].xmas = 1;
            mas_s[3].ymas = 19;
            mas_s[4].typeu = 4;
            mas_s[4].xclip = 0;
            mas_s[4].yclip = 44;
            mas_s[4].hits = 150;
            mas_s[4].od = 30;
            mas_s[4].od_baz = 30;
            mas_s[4].vid = 7;
            mas_s[4].xmas = 1;
            mas_s[4].ymas = 21;
            mas_s[5].typeu = 4;
            mas_s[5].xclip = 0;
            mas_s[5].yclip = 44;
            mas_s[5].hits = 150;
            mas_s[5].od = 30;
            mas_s[5].od_baz = 30;
            mas_s[5].vid = 7;
            mas_s[5].xmas = 17;
            mas_s[5].ymas = 18;
            mas_s[6].typeu = 4;
            mas_s[6].xclip = 0;
            mas_s[6].yclip = 44;
            mas_s[6].hits = 150;
            mas_s[6].od = 30;
            mas_s[6].od_baz = 30;
            mas_s[6].vid = 7;
            mas_s[6].xmas = 19;
            mas_s[6].ymas = 21;
            mas_s[7].typeu = 4;
            mas_s[7].xclip = 0;
            mas_s[7].yclip = 44;
            mas_s[7].hits = 150;
            mas_s[7].od = 30;
            mas_s[7].od_baz = 30;
            mas_s[7].vid = 7;
            mas_s[7].xmas = 18;
            mas_s[7].ymas = 9;
        }
        // Five soldiers, and the first level to place a typeu 6 building, drawn from stitch2.
        if (lev == 5) {
            xlev = 39;
            ylev = 19;
            u = 4;
            m = 8;
            s = 4;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            mas_u[0].yclip = 132;
            mas_u[0].hits = 100;
            mas_u[0].avatar = 0;
            mas_u[0].fire = 0;
            mas_u[0].od = 20;
            mas_u[0].od_baz = 20;
            mas_u[0].patron = 30;
            mas_u[0].vid = 7;
            mas_u[0].xmas = 1;
            mas_u[0].ymas = 8;
            mas_u[1].typeu = 1;
            mas_u[1].xclip = 0;
            mas_u[1].yclip = 44;
            mas_u[1].hits = 100;
            mas_u[1].avatar = 1;
            mas_u[1].fire = 0;
            mas_u[1].od = 20;
            mas_u[1].od_baz = 25;
            mas_u[1].patron = 30;
            mas_u[1].vid = 5;
            mas_u[1].xmas = 1;
            mas_u[1].ymas = 7;
            mas_u[2].typeu = 1;
            mas_u[2].xclip = 0;
            mas_u[2].yclip = 88;
            mas_u[2].hits = 100;
            mas_u[2].avatar = 2;
            mas_u[2].fire = 25;
            mas_u[2].od = 20;
            mas_u[2].od_baz = 25;
            mas_u[2].patron = 10;
            mas_u[2].vid = 7;
            mas_u[2].xmas = 1;
            mas_u[2].ymas = 9;
            mas_u[3].typeu = 1;
            mas_u[3].xclip = 0;
            mas_u[3].yclip = 22;
            mas_u[3].hits = 100;
            mas_u[3].avatar = 10;
            mas_u[3].fire = 50;
            mas_u[3].od = 20;
            mas_u[3].od_baz = 20;
            mas_u[3].patron = 50;
            mas_u[3].vid = 5;
            mas_u[3].xmas = 1;
            mas_u[3].ymas = 14;
            mas_u[4].typeu = 1;
            mas_u[4].xclip = 0;
            mas_u[4].yclip = 44;
            mas_u[4].hits = 100;
            mas_u[4].avatar = 11;
            mas_u[4].fire = 0;
            mas_u[4].od = 20;
            mas_u[4].od_baz = 25;
            mas_u[4].patron = 30;
            mas_u[4].vid = 5;
            mas_u[4].xmas = 1;
            mas_u[4].ymas = 2;
            // монстры
            mas_m[0].typeu = 3;
            mas_m[0].xclip = 0;
            mas_m[0].yclip = 20;
            mas_m[0].hits = 150;
            mas_m[0].od = 30;
            mas_m[0].od_baz = 30;
            mas_m[0].xmas = 9;
            mas_m[0].ymas = 0;
            mas_m[1].typeu = 3;
            mas_m[1].xclip = 0;
            mas_m[1].yclip = 100;
            mas_m[1].hits = 150;
            mas_m[1].od = 30;
            mas_m[1].od_baz = 30;
            mas_m[1].xmas = 9;
            mas_m[1].ymas = 1;
            mas_m[2].typeu = 3;
            mas_m[2].xclip = 0;
            mas_m[2].yclip = 40;
            mas_m[2].hits = 150;
            mas_m[2].od = 30;
            mas_m[2].od_baz = 30;
            mas_m[2].xmas = 10;
            mas_m[2].ymas = 17;
            mas_m[3].typeu = 3;
            mas_m[3].xclip = 0;
            mas_m[3].yclip = 40;
            mas_m[3].hits = 120;
            mas_m[3].od = 25;
            mas_m[3].od_baz = 25;
            mas_m[3].xmas = 10;
            mas_m[3].ymas = 18;
            mas_m[4].typeu = 3;
            mas_m[4].xclip = 0;
            mas_m[4].yclip = 40;
            mas_m[4].hits = 150;
            mas_m[4].od = 30;
            mas_m[4].od_baz = 30;
            mas_m[4].xmas = 18;
            mas_m[4].ymas = 6;
            mas_m[5].typeu = 3;
            mas_m[5].xclip = 0;
            mas_m[5].yclip = 40;
            mas_m[5].hits = 150;
            mas_m[5].od = 30;
            mas_m[5].od_baz = 30;
            mas_m[5].xmas = 18;
            mas_m[5].ymas = 9;
            mas_m[6].typeu = 3;
            mas_m[6].xclip = 0;
            mas_m[6].yclip = 40;
            mas_m[6].hits = 150;
            mas_m[6].od = 30;
            mas_m[6].od_baz = 30;
            mas_m[6].xmas = 18;
            mas_m[6].ymas = 12;
            mas_m[7].typeu = 3;
            mas_m[7].xclip = 0;
            mas_m[7].yclip = 40;
            mas_m[7].hits = 150;
            mas_m[7].od = 30;
            mas_m[7].od_baz = 30;
            mas_m[7].xmas = 31;
            mas_m[7].ymas = 6;
            mas_m[8].typeu = 3;
            mas_m[8].xclip = 0;
            mas_m[8].yclip = 40;
            mas_m[8].hits = 150;
            mas_m[8].od = 30;
            mas_m[8].od_baz = 30;
            mas_m[8].xmas = 31;
            mas_m[8].ymas = 7;
            // строения
            mas_s[0].typeu = 6;
            mas_s[0].xclip = 0;
            mas_s[0].yclip = 153;
            mas_s[0].hits = 200;
            mas_s[0].od = 30;
            mas_s[0].od_baz = 30;
            mas_s[0].vid = 7;
            mas_s[0].xmas = 38;
            mas_s[0].ymas = 7;
            mas_s[1].typeu = 5;
            mas_s[1].xclip = 0;
            mas_s[1].yclip = 44;
            mas_s[1].hits = 160;
            mas_s[1].od = 30;
            mas_s[1].od_baz = 30;
            mas_s[1].vid = 10;
            mas_s[1].xmas = 35;
            mas_s[1].ymas = 3;
            mas_s[2].typeu = 5;
            mas_s[2].xclip = 0;
            mas_s[2].yclip = 44;
            mas_s[2].hits = 160;
            mas_s[2].od = 30;
            mas_s[2].od_baz = 30;
            mas_s[2].vid = 10;
            mas_s[2].xmas = 35;
            mas_s[2].ymas = 15;
            mas_s[3].typeu = 4;
            mas_s[3].xclip = 0;
            mas_s[3].yclip = 44;
            mas_s[3].hits = 150;
            mas_s[3].od = 30;
            mas_s[3].od_baz = 30;
            mas_s[3].vid = 7;
            mas_s[3].xmas = 18;
            mas_s[3].ymas = 3;
            mas_s[4].typeu = 4;
            mas_s[4].xclip = 0;
            mas_s[4].yclip = 44;
            mas_s[4].hits = 150;
            mas_s[4].od = 30;
            mas_s[4].od_baz = 30;
            mas_s[4].vid = 7;
            mas_s[4].xmas = 18;
            mas_s[4].ymas = 16;


        }
        // Eight soldiers start around the middle of the map, surrounded by 13 monsters and only 2
        // buildings.
        if (lev == 6) {
            xlev = 39;
            ylev = 19;
            u = 7;
            m = 12;
            s = 1;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            mas_u[0].yclip = 132;
            mas_u[0].hits = 100;
            mas_u[0].avatar = 0;
            mas_u[0].fire = 0;
            mas_u[0].od = 20;
            mas_u[0].od_baz = 20;
            mas_u[0].patron = 30;
            mas_u[0].vid = 7;
            mas_u[0].xmas = 19;
            mas_u[0].ymas = 9;
            mas_u[1].typeu = 1;
            mas_u[1].xclip = 0;
            mas_u[1].yclip = 44;
            mas_u[1].hits = 100;
            mas_u[1].avatar = 1;
            mas_u[1].fire = 0;
            mas_u[1].od = 20;
            mas_u[1].od_baz = 25;
            mas_u[1].patron = 30;
            mas_u[1].vid = 5;
            mas_u[1].xmas = 19;
            mas_u[1].ymas = 10;
            mas_u[2].typeu = 1;
            mas_u[2].xclip = 0;
            mas_u[2].yclip = 88;
            mas_u[2].hits = 100;
            mas_u[2].avatar = 2;
            mas_u[2].fire = 25;
            mas_u[2].od = 20;
            mas_u[2].od_baz = 25;
            mas_u[2].patron = 10;
            mas_u[2].vid = 7;
            mas_u[2].xmas = 17;
            mas_u[2].ymas = 8;
            mas_u[3].typeu = 1;
            mas_u[3].xclip = 0;
            mas_u[3].yclip = 22;
            mas_u[3].hits = 100;
            mas_u[3].avatar = 10;
            mas_u[3].fire = 50;
            mas_u[3].od = 20;
            mas_u[3].od_baz = 20;
            mas_u[3].patron = 50;
            mas_u[3].vid = 5;
            mas_u[3].xmas = 17;
            mas_u[3].ymas = 11;
            mas_u[4].typeu = 1;
            mas_u[4].xclip = 0;
            mas_u[4].yclip = 44;
            mas_u[4].hits = 100;
            mas_u[4].avatar = 11;
            mas_u[4].fire = 0;
            mas_u[4].od = 20;
            mas_u[4].od_baz = 25;
            mas_u[4].patron = 30;
            mas_u[4].vid = 5;
            mas_u[4].xmas = 21;
            mas_u[4].ymas = 8;
            mas_u[5].typeu = 1;
            mas_u[5].xclip = 0;
            mas_u[5].yclip = 88;
            mas_u[5].hits = 100;
            mas_u[5].avatar = 3;
            mas_u[5].fire = 25;
            mas_u[5].od = 20;
            mas_u[5].od_baz = 25;
            mas_u[5].patron = 10;
            mas_u[5].vid = 7;
            mas_u[5].xmas = 21;
            mas_u[5].ymas = 11;
            mas_u[6].typeu = 1;
            mas_u[6].xclip = 0;
            mas_u[6].yclip = 22;
            mas_u[6].hits = 100;
            mas_u[6].avatar = 4;
            mas_u[6].fire = 50;
            mas_u[6].od = 20;
            mas_u[6].od_baz = 20;
            mas_u[6].patron = 50;
            mas_u[6].vid = 5;
            mas_u[6].xmas = 13;
            mas_u[6].ymas = 4;
            mas_u[7].typeu = 1;
            mas_u[7].xclip = 0;
            mas_u[7].yclip = 44;
            mas_u[7].hits = 100;
            mas_u[7].avatar = 12;
            mas_u[7].fire = 0;
            mas_u[7].od = 20;
            mas_u[7].od_baz = 25;
            mas_u[7].patron = 30;
            mas_u[7].vid = 5;
            mas_u[7].xmas = 25;
            mas_u[7].ymas = 15;

            // монстры
            mas_m[0].typeu = 3;
            mas_m[0].xclip = 0;
            mas_m[0].yclip = 20;
            mas_m[0].hits = 120;
            mas_m[0].od = 30;
            mas_m[0].od_baz = 30;
            mas_m[0].xmas = 19;
            mas_m[0].ymas = 0;
            mas_m[1].typeu = 3;
            mas_m[1].xclip = 0;
            mas_m[1].yclip = 100;
            mas_m[1].hits = 110;
            mas_m[1].od = 30;
            mas_m[1].od_baz = 30;
            mas_m[1].xmas = 20;
            mas_m[1].ymas = 0;
            mas_m[2].typeu = 3;
            mas_m[2].xclip = 0;
            mas_m[2].yclip = 40;
            mas_m[2].hits = 120;
            mas_m[2].od = 30;
            mas_m[2].od_baz = 30;
            mas_m[2].xmas = 18;
            mas_m[2].ymas = 19;
            mas_m[3].typeu = 3;
            mas_m[3].xclip = 0;
            mas_m[3].yclip = 40;
            mas_m[3].hits = 110;
            mas_m[3].od = 25;
            mas_m[3].od_baz = 25;
            mas_m[3].xmas = 19;
            mas_m[3].ymas = 19;
            mas_m[4].typeu = 3;
            mas_m[4].xclip = 0;
            mas_m[4].yclip = 40;
            mas_m[4].hits = 120;
            mas_m[4].od = 30;
            mas_m[4].od_baz = 30;
            mas_m[4].xmas = 9;
            mas_m[4].ymas = 8;
            mas_m[5].typeu = 3;
            mas_m[5].xclip = 0;
            mas_m[5].yclip = 40;
            mas_m[5].hits = 120;
            mas_m[5].od = 30;
            mas_m[5].od_baz = 30;
            mas_m[5].xmas = 8;
            mas_m[5].ymas = 8;
            mas_m[6].typeu = 3;
            mas_m[6].xclip = 0;
            mas_m[6].yclip = 40;
            mas_m[6].hits = 120;
            mas_m[6].od = 30;
            mas_m[6].od_baz = 30;
            mas_m[6].xmas = 30;
            mas_m[6].ymas = 11;
            mas_m[7].typeu = 3;
            mas_m[7].xclip = 0;
            mas_m[7].yclip = 40;
            mas_m[7].hits = 120;
            mas_m[7].od = 30;
            mas_m[7].od_baz = 30;
            mas_m[7].xmas = 31;
            mas_m[7].ymas = 11;
            mas_m[8].typeu = 3;
            mas_m[8].xclip = 0;
            mas_m[8].yclip = 40;
            mas_m[8].hits = 120;
            mas_m[8].od = 30;
            mas_m[8].od_baz = 30;
            mas_m[8].xmas = 35;
            mas_m[8].ymas = 1;
            mas_m[9].typeu = 3;
            mas_m[9].xclip = 0;
            mas_m[9].yclip = 40;
            mas_m[9].hits = 150;
            mas_m[9].od = 30;
            mas_m[9].od_baz = 30;
            mas_m[9].xmas = 35;
            mas_m[9].ymas = 10;
            mas_m[10].typeu = 3;
            mas_m[10].xclip = 0;
            mas_m[10].yclip = 40;
            mas_m[10].hits = 150;
            mas_m[10].od = 30;
            mas_m[10].od_baz = 30;
            mas_m[10].xmas = 35;
            mas_m[10].ymas = 18;
            mas_m[11].typeu = 3;
            mas_m[11].xclip = 0;
            mas_m[11].yclip = 40;
            mas_m[11].hits = 150;
            mas_m[11].od = 30;
            mas_m[11].od_baz = 30;
            mas_m[11].xmas = 6;
            mas_m[11].ymas = 18;
            mas_m[12].typeu = 3;
            mas_m[12].xclip = 0;
            mas_m[12].yclip = 40;
            mas_m[12].hits = 150;
            mas_m[12].od = 30;
            mas_m[12].od_baz = 30;
            mas_m[12].xmas = 6;
            mas_m[12].ymas = 17;
            // строения
            mas_s[0].typeu = 4;
            mas_s[0].xclip = 0;
            mas_s[0].yclip = 153;
            mas_s[0].hits = 160;
            mas_s[0].od = 30;
            mas_s[0].od_baz = 30;
            mas_s[0].vid = 7;
            mas_s[0].xmas = 10;
            mas_s[0].ymas = 9;
            mas_s[1].typeu = 4;
            mas_s[1].xclip = 0;
            mas_s[1].yclip = 44;
            mas_s[1].hits = 160;
            mas_s[1].od = 30;
            mas_s[1].od_baz = 30;
            mas_s[1].vid = 10;
            mas_s[1].xmas = 28;
            mas_s[1].ymas = 11;
        }
        // Another 20 × 40 map; the seven soldiers start at the bottom rows, and the monsters stand
        // in groups further up.
        if (lev == 7) {
            xlev = 19;
            ylev = 39;
            u = 6;
            m = 16;
            s = 5;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            mas_u[0].yclip = 132;
            mas_u[0].hits = 100;
            mas_u[0].avatar = 0;
            mas_u[0].fire = 0;
            mas_u[0].od = 20;
            mas_u[0].od_baz = 25;
            mas_u[0].patron = 30;
            mas_u[0].vid = 7;
            mas_u[0].xmas = 9;
            mas_u[0].ymas = 38;
            mas_u[1].typeu = 1;
            mas_u[1].xclip = 0;
            mas_u[1].yclip = 44;
            mas_u[1].hits = 100;
            mas_u[1].avatar = 1;
            mas_u[1].fire = 0;
            mas_u[1].od = 20;
            mas_u[1].od_baz = 20;
            mas_u[1].patron = 30;
            mas_u[1].vid = 5;
            mas_u[1].xmas = 8;
            mas_u[1].ymas = 38;
            mas_u[2].typeu = 1;
            mas_u[2].xclip = 0;
            mas_u[2].yclip = 88;
            mas_u[2].hits = 100;
            mas_u[2].avatar = 2;
            mas_u[2].fire = 50;
            mas_u[2].od = 20;
            mas_u[2].od_baz = 25;
            mas_u[2].patron = 50;
            mas_u[2].vid = 5;
            mas_u[2].xmas = 10;
            mas_u[2].ymas = 38;
            mas_u[3].typeu = 1;
            mas_u[3].xclip = 0;
            mas_u[3].yclip = 22;
            mas_u[3].hits = 100;
            mas_u[3].avatar = 10;
            mas_u[3].fire = 25;
            mas_u[3].od = 20;
            mas_u[3].od_baz = 25;
            mas_u[3].patron = 10;
            mas_u[3].vid = 8;
            mas_u[3].xmas = 6;
            mas_u[3].ymas = 37;
            mas_u[4].typeu = 1;
            mas_u[4].xclip = 0;
            mas_u[4].yclip = 44;
            mas_u[4].hits = 100;
            mas_u[4].avatar = 11;
            mas_u[4].fire = 0;
            mas_u[4].od = 20;
            mas_u[4].od_baz = 20;
            mas_u[4].patron = 30;
            mas_u[4].vid = 5;
            mas_u[4].xmas = 5;
            mas_u[4].ymas = 38;
            mas_u[5].typeu = 1;
            mas_u[5].xclip = 0;
            mas_u[5].yclip = 88;
            mas_u[5].hits = 100;
            mas_u[5].avatar = 3;
            mas_u[5].fire = 25;
            mas_u[5].od = 20;
            mas_u[5].od_baz = 20;
            mas_u[5].patron = 10;
            mas_u[5].vid = 8;
            mas_u[5].xmas = 12;
            mas_u[5].ymas = 37;
            mas_u[6].typeu = 1;
            mas_u[6].xclip = 0;
            mas_u[6].yclip = 22;
            mas_u[6].hits = 100;
            mas_u[6].avatar = 4;
            mas_u[6].fire = 50;
            mas_u[6].od = 20;
            mas_u[6].od_baz = 20;
            mas_u[6].patron = 50;
            mas_u[6].vid = 5;
            mas_u[6].xmas = 13;
            mas_u[6].ymas = 38;
            // монстры
            mas_m[0].typeu = 3;
            mas_m[0].xclip = 0;
            mas_m[0].yclip = 20;
            mas_m[0].hits = 150;
            mas_m[0].od = 30;
            mas_m[0].od_baz = 30;
            mas_m[0].xmas = 6;
            mas_m[0].ymas = 27;
            mas_m[1].typeu = 3;
            mas_m[1].xclip = 0;
            mas_m[1].yclip = 100;
            mas_m[1].hits = 200;
            mas_m[1].od = 30;
            mas_m[1].od_baz = 30;
            mas_m[1].xmas = 5;
            mas_m[1].ymas = 27;
            mas_m[2].typeu = 3;
            mas_m[2].xclip = 0;
            mas_m[2].yclip = 40;
            mas_m[2].hits = 150;
            mas_m[2].od = 30;
            mas_m[2].od_baz = 30;
            mas_m[2].xmas = 11;
            mas_m[2].ymas = 27;
            mas_m[3].typeu = 3;
            mas_m[3].xclip = 0;
            mas_m[3].yclip = 40;
            mas_m[3].hits = 150;
            mas_m[3].od = 25;
            mas_m[3].od_baz = 25;
            mas_m[3].xmas = 12;
            mas_m[3].ymas = 27;
            mas_m[4].typeu = 3;
            mas_m[4].xclip = 0;
            mas_m[4].yclip = 40;
            mas_m[4].hits = 200;
            mas_m[4].od = 30;
            mas_m[4].od_baz = 30;
            mas_m[4].xmas = 9;
            mas_m[4].ymas = 26;
            mas_m[5].typeu = 3;
            mas_m[5].xclip = 0;
            mas_m[5].yclip = 40;
            mas_m[5].hits = 150;
            mas_m[5].od = 30;
            mas_m[5].od_baz = 30;
            mas_m[5].xmas = 16;
            mas_m[5].ymas = 21;
            mas_m[6].typeu = 3;
            mas_m[6].xclip = 0;
            mas_m[6].yclip = 40;
            mas_m[6].hits = 150;
            mas_m[6].od = 30;
            mas_m[6].od_baz = 30;
            mas_m[6].xmas = 17;
            mas_m[6].ymas = 21;
            mas_m[7].typeu = 3;
            mas_m[7].xclip = 0;
            mas_m[7].yclip = 40;
            mas_m[7].hits = 200;
            mas_m[7].od = 30;
            mas_m[7].od_baz = 30;
            mas_m[7].xmas = 1;
            mas_m[7].ymas = 20;
            mas_m[8].typeu = 3;
            mas_m[8].xclip = 0;
            mas_m[8].yclip = 40;
            mas_m[8].hits = 150;
            mas_m[8].od = 30;
            mas_m[8].od_baz = 30;
            mas_m[8].xmas = 0;
            mas_m[8].ymas = 20;
            mas_m[9].typeu = 3;
            mas_m[9].xclip = 0;
            mas_m[9].yclip = 40;
            mas_m[9].hits = 150;
            mas_m[9].od = 30;
            mas_m[9].od_baz = 30;
            mas_m[9].xmas = 8;
            mas_m[9].ymas = 18;
            mas_m[10].typeu = 3;
            mas_m[10].xclip = 0;
            mas_m[10].yclip = 40;
            mas_m[10].hits = 200;
            mas_m[10].od = 30;
            mas_m[10].od_baz = 30;
            mas_m[10].xmas = 10;
            mas_m[10].ymas = 18;
            mas_m[11].typeu = 3;
            mas_m[11].xclip = 0;
            mas_m[11].yclip = 40;
            mas_m[11].hits = 150;
            mas_m[11].od = 30;
            mas_m[11].od_baz = 30;
            mas_m[11].xmas = 8;
            mas_m[11].ymas = 1;
            mas_m[12].typeu = 3;
            mas_m[12].xclip = 0;
            mas_m[12].yclip = 40;
            mas_m[12].hits = 150;
            mas_m[12].od = 30;
            mas_m[12].od_baz = 30;
            mas_m[12].xmas = 10;
            mas_m[12].ymas = 1;
            mas_m[13].typeu = 3;
            mas_m[13].xclip = 0;
            mas_m[13].yclip = 40;
            mas_m[13].hits = 200;
            mas_m[13].od = 30;
            mas_m[13].od_baz = 30;
            mas_m[13].xmas = 1;
            mas_m[13].ymas = 2;
            mas_m[14].typeu = 3;
            mas_m[14].xclip = 0;
            mas_m[14].yclip = 40;
            mas_m[14].hits = 150;
            mas_m[14].od = 30;
            mas_m[14].od_baz = 30;
            mas_m[14].xmas = 2;
            mas_m[14].ymas = 2;
            mas_m[15].typeu = 3;
            mas_m[15].xclip = 0;
            mas_m[15].yclip = 40;
            mas_m[15].hits = 150;
            mas_m[15].od = 30;
            mas_m[15].od_baz = 30;
            mas_m[15].xmas = 16;
            mas_m[15].ymas = 2;
            mas_m[16].typeu = 3;
            mas_m[16].xclip = 0;
            mas_m[16].yclip = 40;
            mas_m[16].hits = 150;
            mas_m[16].od = 30;
            mas_m[16].od_baz = 30;
            mas_m[16].xmas = 17;
            mas_m[16].ymas = 2;
            // строения
            mas_s[0].typeu = 4;
            mas_s[0].xclip = 0;
            mas_s[0].yclip = 153;
            mas_s[0].hits = 160;
            mas_s[0].od = 30;
            mas_s[0].od_baz = 30;
            mas_s[0].vid = 7;
            mas_s[0].xmas = 1;
            mas_s[0].ymas = 36;
            mas_s[1].typeu = 4;
            mas_s[1].xclip = 0;
            mas_s[1].yclip = 132;
            mas_s[1].hits = 160;
            mas_s[1].od = 30;
            mas_s[1].od_baz = 30;
            mas_s[1].vid = 7;
            mas_s[1].xmas = 17;
            mas_s[1].ymas = 35;
            mas_s[2].typeu = 5;
            mas_s[2].xclip = 0;
            mas_s[2].yclip = 44;
            mas_s[2].hits = 160;
            mas_s[2].od = 30;
            mas_s[2].od_baz = 30;
            mas_s[2].vid = 10;
            mas_s[2].xmas = 5;
            mas_s[2].ymas = 13;
            mas_s[3].typeu = 5;
            mas_s[3].xclip = 0;
            mas_s[3].yclip = 44;
            mas_s[3].hits = 150;
            mas_s[3].od = 30;
            mas_s[3].od_baz = 30;
            mas_s[3].vid = 7;
            mas_s[3].xmas = 12;
            mas_s[3].ymas = 13;
            mas_s[4].typeu = 4;
            mas_s[4].xclip = 0;
            mas_s[4].yclip = 44;
            mas_s[4].hits = 150;
            mas_s[4].od = 30;
            mas_s[4].od_baz = 30;
            mas_s[4].vid = 7;
            mas_s[4].xmas = 1;
            mas_s[4].ymas = 4;
            mas_s[5].typeu = 4;
            mas_s[5].xclip = 0;
            mas_s[5].yclip = 44;
            mas_s[5].hits = 150;
            mas_s[5].od = 30;
            mas_s[5].od_baz = 30;
            mas_s[5].vid = 7;
            mas_s[5].xmas = 16;
            mas_s[5].ymas = 4;
        }
        // Level 8 is a 20 × 20 map with 4 units, 10 monsters and 6 buildings.
        if (lev == 8) {
            xlev = 19;
            ylev = 19;
            u = 3;
            m = 9;
            s = 5;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            mas_u[0].yclip = 132;
            mas_u[0].hits = 100;
            mas_u[0].avatar = 0;
            mas_u[0].fire = 0;
            mas_u[0].od = 20;
            mas_u[0].od_baz = 25;
            mas_u[0].patron = 30;
            mas_u[0].vid = 7;
            mas_u[0].xmas = 0;
            mas_u[0].ymas = 1;
            mas_u[1].typeu = 1;
            mas_u[1].xclip = 0;
            mas_u[1].yclip = 44;
            mas_u[1].hits = 100;
            mas_u[1].avatar = 1;
            mas_u[1].fire = 0;
            mas_u[1].od = 20;
            mas_u[1].od_baz = 20;
            mas_u[1].patron = 30;
            mas_u[1].vid = 5;
            mas_u[1].xmas = 2;
            mas_u[1].ymas = 2;
            mas_u[2].typeu = 1;
            mas_u[2].xclip = 0;
            mas_u[2].yclip = 88;
            mas_u[2].hits = 100;
            mas_u[2].avatar = 2;
            mas_u[2].fire = 50;
            mas_u[2].od = 20;
            mas_u[2].od_baz = 25;
            mas_u[2].patron = 50;
            mas_u[2].vid = 8;
            mas_u[2].xmas = 2;
            mas_u[2].ymas = 0;
            mas_u[3].typeu = 1;
            mas_u[3].xclip = 0;
            mas_u[3].yclip = 22;
            mas_u[3].hits = 100;
            mas_u[3].avatar = 10;
            mas_u[3].fire = 25;
            mas_u[3].od = 20;
            mas_u[3].od_baz = 25;
            mas_u[3].patron = 10;
            mas_u[3].vid = 5;
            mas_u[3].xmas = 0;
            mas_u[3].ymas = 3;
            // монстры
            mas_m[0].typeu = 3;
            mas_m[0].xclip = 0;
            mas_m[0].yclip = 20;
            mas_m[0].hits = 150;
            mas_m[0].od = 30;
            mas_m[0].od_baz = 30;
            mas_m[0].xmas = 6;
            mas_m[0].ymas = 6;
            mas_m[1].typeu = 3;
            mas_m[1].xclip = 0;
            mas_m[1].yclip = 100;
            mas_m[1].hits = 150;
            mas_m[1].od = 30;
            mas_m[1].od_baz = 30;
            mas_m[1].xmas = 7;
            mas_m[1].ymas = 7;
            mas_m[2].typeu = 3;
            mas_m[2].xclip = 0;
            mas_m[2].yclip = 40;
            mas_m[2].hits = 150;
            mas_m[2].od = 30;
            mas_m[2].od_baz = 30;
            mas_m[2].xmas = 4;
            mas_m[2].ymas = 8;
            mas_m[3].typeu = 3;
            mas_m[3].xclip = 0;
            mas_m[3].yclip = 40;
            mas_m[3].hits = 150;
            mas_m[3].od = 25;
            mas_m[3].od_baz = 25;
            mas_m[3].xmas = 2;
            mas_m[3].ymas = 8;
            mas_m[4].typeu = 3;
            mas_m[4].xclip = 0;
            mas_m[4].yclip = 40;
            mas_m[4].hits = 150;
            mas_m[4].od = 30;
            mas_m[4].od_baz = 30;
            mas_m[4].xmas = 12;
            mas_m[4].ymas = 1;
            mas_m[5].typeu = 3;
            mas_m[5].xclip = 0;
            mas_m[5].yclip = 40;
            mas_m[5].hits = 150;
            mas_m[5].od = 30;
            mas_m[5].od_baz = 30;
            mas_m[5].xmas = 14;
            mas_m[5].ymas = 4;
            mas_m[6].typeu = 3;
            mas_m[6].xclip = 0;
            mas_m[6].yclip = 40;
            mas_m[6].hits = 150;
            mas_m[6].od = 30;
            mas_m[6].od_baz = 30;
            mas_m[6].xmas = 4;
            mas_m[6].ymas = 12;
            mas_m[7].typeu = 3;
            mas_m[7].xclip = 0;
            mas_m[7].yclip = 40;
            mas_m[7].hits = 150;
            mas_m[7].od = 30;
            mas_m[7].od_baz = 30;
            mas_m[7].xmas = 7;
            mas_m[7].ymas = 13;
            mas_m[8].typeu = 3;
            mas_m[8].xclip = 0;
            mas_m[8].yclip = 40;
            mas_m[8].hits = 150;
            mas_m[8].od = 30;
            mas_m[8].od_baz = 30;
            mas_m[8].xmas = 18;
            mas_m[8].ymas = 10;
            mas_m[9].typeu = 3;
            mas_m[9].xclip = 0;
            mas_m[9].yclip = 40;
            mas_m[9].hits = 150;
            mas_m[9].od = 30;
            mas_m[9].od_baz = 30;
            mas_m[9].xmas = 14;
            mas_m[9].ymas = 16;
            // строения
            mas_s[0].typeu = 4;
            mas_s[0].xclip = 0;
            mas_s[0].yclip = 153;
            mas_s[0].hits = 160;
            mas_s[0].od = 30;
            mas_s[0].od_baz = 30;
            mas_s[0].vid = 7;
            mas_s[0].xmas = 9;
            mas_s[0].ymas = 7;
            mas_s[1].typeu = 4;
            mas_s[1].xclip = 0;
            mas_s[1].yclip = 132;
            mas_s[1].hits = 160;
            mas_s[1].od = 30;
            mas_s[1].od_baz = 30;
            mas_s[1].vid = 7;
            mas_s[1].xmas = 12;
            mas_s[1].ymas = 9;
            mas_s[2].typeu = 4;
            mas_s[2].xclip = 0;
            mas_s[2].yclip = 44;
            mas_s[2].hits = 160;
            mas_s[2].od = 30;
            mas_s[2].od_baz = 30;
            mas_s[2].vid = 7;
            mas_s[2].xmas = 0;
            mas_s[2].ymas = 13;
            mas_s[3].typeu = 5;
            mas_s[3].xclip = 0;
            mas_s[3].yclip = 44;
            mas_s[3].hits = 150;
            mas_s[3].od = 30;
            mas_s[3].od_baz = 30;
            mas_s[3].vid = 10;
            mas_s[3].xmas = 0;
            mas_s[3].ymas = 19;
            mas_s[4].typeu = 5;
            mas_s[4].xclip = 0;
            mas_s[4].yclip = 44;
            mas_s[4].hits = 150;
            mas_s[4].od = 30;
            mas_s[4].od_baz = 30;
            mas_s[4].vid = 10;
            mas_s[4].xmas = 19;
            mas_s[4].ymas = 0;
            mas_s[5].typeu = 5;
            mas_s[5].xclip = 0;
            mas_s[5].yclip = 44;
            mas_s[5].hits = 150;
            mas_s[5].od = 30;
            mas_s[5].od_baz = 30;
            mas_s[5].vid = 10;
            mas_s[5].xmas = 19;
            mas_s[5].ymas = 19;
        }
        // All nine soldiers start in the right-most column, x 39, with yclip 154, which is the
        // facing-left row in the walking code.
        if (lev == 9) {
            xlev = 39;
            ylev = 19;
            u = 8;
            m = 13;
            s = 8;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            mas_u[0].yclip = 154;
            mas_u[0].hits = 100;
            mas_u[0].avatar = 0;
            mas_u[0].fire = 0;
            mas_u[0].od = 20;
            mas_u[0].od_baz = 25;
            mas_u[0].patron = 30;
            mas_u[0].vid = 7;
            mas_u[0].xmas = 39;
            mas_u[0].ymas = 9;
            mas_u[1].typeu = 1;
            mas_u[1].xclip = 0;
            mas_u[1].yclip = 154;
            mas_u[1].hits = 100;
            mas_u[1].avatar = 1;
            mas_u[1].fire = 0;
            mas_u[1].od = 20;
            mas_u[1].od_baz = 20;
            mas_u[1].patron = 30;
            mas_u[1].vid = 5;
            mas_u[1].xmas = 39;
            mas_u[1].ymas = 5;
            mas_u[2].typeu = 1;
            mas_u[2].xclip = 0;
            mas_u[2].yclip = 154;
            mas_u[2].hits = 100;
            mas_u[2].avatar = 2;
            mas_u[2].fire = 50;
            mas_u[2].od = 20;
            mas_u[2].od_baz = 25;
            mas_u[2].patron = 50;
            mas_u[2].vid = 5;
            mas_u[2].xmas = 39;
            mas_u[2].ymas = 3;
            mas_u[3].typeu = 1;
            mas_u[3].xclip = 0;
            mas_u[3].yclip = 154;
            mas_u[3].hits = 100;
            mas_u[3].avatar = 10;
            mas_u[3].fire = 25;
            mas_u[3].od = 20;
            mas_u[3].od_baz = 25;
            mas_u[3].patron = 10;
            mas_u[3].vid = 8;
            mas_u[3].xmas = 39;
            mas_u[3].ymas = 1;
            mas_u[4].typeu = 1;
            mas_u[4].xclip = 0;
            mas_u[4].yclip = 154;
            mas_u[4].hits = 100;
            mas_u[4].avatar = 11;
            mas_u[4].fire = 0;
            mas_u[4].od = 20;
            mas_u[4].od_baz = 20;
            mas_u[4].patron = 30;
            mas_u[4].vid = 5;
            mas_u[4].xmas = 39;
            mas_u[4].ymas = 13;
            mas_u[5].typeu = 1;
            mas_u[5].xclip = 0;
            mas_u[5].yclip = 154;
            mas_u[5].hits = 100;
            mas_u[5].avatar = 3;
            mas_u[5].fire = 25;
            mas_u[5].od = 20;
            mas_u[5].od_baz = 20;
            mas_u[5].patron = 10;
            mas_u[5].vid = 8;
            mas_u[5].xmas = 39;
            mas_u[5].ymas = 15;
            mas_u[6].typeu = 1;
            mas_u[6].xclip = 0;
            mas_u[6].yclip = 154;
            mas_u[6].hits = 100;
            mas_u[6].avatar = 4;
            mas_u[6].fire = 50;
            mas_u[6].od = 20;
            mas_u[6].od_baz = 20;
            mas_u[6].patron = 50;
            mas_u[6].vid = 5;
            mas_u[6].xmas = 39;
            mas_u[6].ymas = 17;
            mas_u[7].typeu = 1;
            mas_u[7].xclip = 0;
            mas_u[7].yclip = 154;
            mas_u[7].hits = 100;
            mas_u[7].avatar = 12;
            mas_u[7].fire = 0;
            mas_u[7].od = 20;
            mas_u[7].od_baz = 25;
            mas_u[7].patron = 30;
            mas_u[7].vid = 5;
            mas_u[7].xmas = 39;
            mas_u[7].ymas = 19;
            mas_u[8].typeu = 1;
            mas_u[8].xclip = 0;
            mas_u[8].yclip = 154;
            mas_u[8].hits = 100;
            mas_u[8].avatar = 12;
            mas_u[8].fire = 0;
            mas_u[8].od = 20;
            mas_u[8].od_baz = 25;
            mas_u[8].patron = 30;
            mas_u[8].vid = 5;
            mas_u[8].xmas = 39;
            mas_u[8].ymas = 11;
            // монстры
            mas_m[0].typeu = 3;
            mas_m[0].xclip = 0;
            mas_m[0].yclip = 20;
            mas_m[0].hits = 150;
            mas_m[0].od = 30;
            mas_m[0].od_baz = 30;
            mas_m[0].xmas = 31;
            mas_m[0].ymas = 0;
            mas_m[1].typeu = 3;
            mas_m[1].xclip = 0;
            mas_m[1].yclip = 100;
            mas_m[1].hits = 150;
            mas_m[1].od = 30;
            mas_m[1].od_baz = 30;
            mas_m[1].xmas = 31;
            mas_m[1].ymas = 2;
            mas_m[2].typeu = 3;
            mas_m[2].xclip = 0;
            mas_m[2].yclip = 40;
            mas_m[2].hits = 150;
            mas_m[2].od = 30;
            mas_m[2].od_baz = 30;
            mas_m[2].xmas = 30;
            mas_m[2].ymas = 4;
            mas_m[3].typeu = 3;
            mas_m[3].xclip = 0;
            mas_m[3].yclip = 40;
            mas_m[3].hits = 150;
            mas_m[3].od = 25;
            mas_m[3].od_baz = 25;
            mas_m[3].xmas = 28;
            mas_m[3].ymas = 0;
            mas_m[4].typeu = 3;
            mas_m[4].xclip = 0;
            mas_m[4].yclip = 40;
            mas_m[4].hits = 150;
            mas_m[4].od = 30;
            mas_m[4].od_baz = 30;
            mas_m[4].xmas = 28;
            mas_m[4].ymas = 17;
            mas_m[5].typeu = 3;
            mas_m[5].xclip = 0;
            mas_m[5].yclip = 40;
            mas_m[5].hits = 150;
            mas_m[5].od = 30;
            mas_m[5].od_baz = 30;
            mas_m[5].xmas = 28;
            mas_m[5].ymas = 18;
            mas_m[6].typeu = 3;
            mas_m[6].xclip = 0;
            mas_m[6].yclip = 40;
            mas_m[6].hits = 150;
            mas_m[6].od = 30;
            mas_m[6].od_baz = 30;
            mas_m[6].xmas = 27;
            mas_m[6].ymas = 17;
            mas_m[7].typeu = 3;
            mas_m[7].xclip = 0;
            mas_m[7].yclip = 40;
            mas_m[7].hits = 150;
            mas_m[7].od = 30;
            mas_m[7].od_baz = 30;
            mas_m[7].xmas = 16;
            mas_m[7].ymas = 14;
            mas_m[8].typeu = 3;
            mas_m[8].xclip = 0;
            mas_m[8].yclip = 40;
            mas_m[8].hits = 150;
            mas_m[8].od = 30;
            mas_m[8].od_baz = 30;
            mas_m[8].xmas = 13;
            mas_m[8].ymas = 18;
            mas_m[9].typeu = 3;
            mas_m[9].xclip = 0;
            mas_m[9].yclip = 40;
            mas_m[9].hits = 150;
            mas_m[9].od = 30;
            mas_m[9].od_baz = 30;
            mas_m[9].xmas = 4;
            mas_m[9].ymas = 10;
            mas_m[10].typeu = 3;
            mas_m[10].xclip = 0;
            mas_m[10].yclip = 40;
            mas_m[10].hits = 150;
            mas_m[10].od = 30;
            mas_m[10].od_baz = 30;
            mas_m[10].xmas = 2;
            mas_m[10].ymas = 11;
            mas_m[11].typeu = 3;
            mas_m[11].xclip = 0;
            mas_m[11].yclip = 40;
            mas_m[11].hits = 150;
            mas_m[11].od = 30;
            mas_m[11].od_baz = 30;
            mas_m[11].xmas = 1;
            mas_m[11].ymas = 9;
            mas_m[12].typeu = 3;
            mas_m[12].xclip = 0;
            mas_m[12].yclip = 40;
            mas_m[12].hits = 150;
            mas_m[12].od = 30;
            mas_m[12].od_baz = 30;
            mas_m[12].xmas = 27;
            mas_m[12].ymas = 9;
            mas_m[13].typeu = 3;
            mas_m[13].xclip = 0;
            mas_m[13].yclip = 40;
            mas_m[13].hits = 150;
            mas_m[13].od = 30;
            mas_m[13].od_baz = 30;
            mas_m[13].xmas = 27;
            mas_m[13].ymas = 10;
            // строения
            mas_s[0].typeu = 4;
            mas_s[0].xclip = 0;
            mas_s[0].yclip = 153;
            mas_s[0].hits = 150;
            mas_s[0].od = 30;
            mas_s[0].od_baz = 30;
            mas_s[0].vid = 7;
            mas_s[0].xmas = 23;
            mas_s[0].ymas = 1;
            mas_s[1].typeu = 4;
            mas_s[1].xclip = 0;
            mas_s[1].yclip = 132;
            mas_s[1].hits = 150;
            mas_s[1].od = 30;
            mas_s[1].od_baz = 30;
            mas_s[1].vid = 7;
            mas_s[1].xmas = 22;
            mas_s[1].ymas = 13;
            mas_s[2].typeu = 4;
            mas_s[2].xclip = 0;
            mas_s[2].yclip = 44;
            mas_s[2].hits = 150;
            mas_s[2].od = 30;
            mas_s[2].od_baz = 30;
            mas_s[2].vid = 7;
            mas_s[2].xmas = 18;
            mas_s[2].ymas = 16;
            mas_s[3].typeu = 4;
            mas_s[3].xclip = 0;
            mas_s[3].yclip = 44;
            mas_s[3].hits = 150;
            mas_s[3].od = 30;
            mas_s[3].od_baz = 30;
            mas_s[3].vid = 10;
            mas_s[3].xmas = 0;
            mas_s[3].ymas = 9;
            mas_s[4].typeu = 5;
            mas_s[4].xclip = 0;
            mas_s[4].yclip = 44;
            mas_s[4].hits = 170;
            mas_s[4].od = 30;
            mas_s[4].od_baz = 30;
            mas_s[4].vid = 10;
            mas_s[4].xmas = 0;
            mas_s[4].ymas = 18;
            mas_s[5].typeu = 5;
            mas_s[5].xclip = 0;
            mas_s[5].yclip = 44;
            mas_s[5].hits = 170;
            mas_s[5].od = 30;
            mas_s[5].od_baz = 30;
            mas_s[5].vid = 10;
            mas_s[5].xmas = 1;
            mas_s[5].ymas = 1;
            mas_s[6].typeu = 5;
            mas_s[6].xclip = 0;
            mas_s[6].yclip = 44;
            mas_s[6].hits = 170;
            mas_s[6].od = 30;
            mas_s[6].od_baz = 30;
            mas_s[6].vid = 7;
            mas_s[6].xmas = 22;
            mas_s[6].ymas = 8;
            mas_s[7].typeu = 5;
            mas_s[7].xclip = 0;
            mas_s[7].yclip = 44;
            mas_s[7].hits = 170;
            mas_s[7].od = 30;
            mas_s[7].od_baz = 30;
            mas_s[7].vid = 7;
            mas_s[7].xmas = 25;
            mas_s[7].ymas = 11;
            mas_s[8].typeu = 6;
            mas_s[8].xclip = 0;
            mas_s[8].yclip = 44;
            mas_s[8].hits = 200;
            mas_s[8].od = 30;
            mas_s[8].od_baz = 30;
            mas_s[8].vid = 7;
            mas_s[8].xmas = 30;
            mas_s[8].ymas = 8;
        }
        // The largest set: 9 soldiers, 23 monsters and 15 buildings on a 40 × 30 map.
        if (lev == 10) {
            xlev = 39;
            ylev = 29;
            u = 8;
            m = 22;
            s = 14;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            mas_u[0].yclip = 154;
            mas_u[0].hits = 100;
            mas_u[0].avatar = 0;
            mas_u[0].fire = 0;
            mas_u[0].od = 20;
            mas_u[0].od_baz = 25;
            mas_u[0].patron = 30;
            mas_u[0].vid = 7;
            mas_u[0].xmas = 38;
            mas_u[0].ymas = 16;
            mas_u[1].typeu = 1;
            mas_u[1].xclip = 0;
            mas_u[1].yclip = 154;
            mas_u[1].hits = 100;
            mas_u[1].avatar = 1;
            mas_u[1].fire = 0;
            mas_u[1].od = 20;
            mas_u[1].od_baz = 20;
            mas_u[1].patron = 30;
            mas_u[1].vid = 5;
            mas_u[1].xmas = 39;
            mas_u[1].ymas = 16;
            mas_u[2].typeu = 1;
            mas_u[2].xclip = 0;
            mas_u[2].yclip = 154;
            mas_u[2].hits = 100;
            mas_u[2].avatar = 2;
            mas_u[2].fire = 50;
            mas_u[2].od = 20;
            mas_u[2].od_baz = 25;
            mas_u[2].patron = 50;
            mas_u[2].vid = 5;
            mas_u[2].xmas = 39;
            mas_u[2].ymas = 17;
            mas_u[3].typeu = 1;
            mas_u[3].xclip = 0;
            mas_u[3].yclip = 154;
            mas_u[3].hits = 100;
            mas_u[3].avatar = 10;
            mas_u[3].fire = 25;
            mas_u[3].od = 20;
            mas_u[3].od_baz = 25;
            mas_u[3].patron = 10;
            mas_u[3].vid = 8;
            mas_u[3].xmas = 39;
            mas_u[3].ymas = 21;
            mas_u[4].typeu = 1;
            mas_u[4].xclip = 0;
            mas_u[4].yclip = 154;
            mas_u[4].hits = 100;
            mas_u[4].avatar = 11;
            mas_u[4].fire = 0;
            mas_u[4].od = 20;
            mas_u[4].od_baz = 20;
            mas_u[4].patron = 30;
            mas_u[4].vid = 5;
            mas_u[4].xmas = 39;
            mas_u[4].ymas = 23;
            mas_u[5].typeu = 1;
            mas_u[5].xclip = 0;
            mas_u[5].yclip = 154;
            mas_u[5].hits = 100;
            mas_u[5].avatar = 3;
            mas_u[5].fire = 25;
            mas_u[5].od = 20;
            mas_u[5].od_baz = 20;
            mas_u[5].patron = 10;
            mas_u[5].vid = 8;
            mas_u[5].xmas = 39;
            mas_u[5].ymas = 26;
            mas_u[6].typeu = 1;
            mas_u[6].xclip = 0;
            mas_u[6].yclip = 154;
            mas_u[6].hits = 100;
            mas_u[6].avatar = 4;
            mas_u[6].fire = 50;
            mas_u[6].od = 20;
            mas_u[6].od_baz = 20;
            mas_u[6].patron = 50;
            mas_u[6].vid = 5;
            mas_u[6].xmas = 39;
            mas_u[6].ymas = 27;
            mas_u[7].typeu = 1;
            mas_u[7].xclip = 0;
            mas_u[7].yclip = 154;
            mas_u[7].hits = 100;
            mas_u[7].avatar = 12;
            mas_u[7].fire = 0;
            mas_u[7].od = 20;
            mas_u[7].od_baz = 25;
            mas_u[7].patron = 30;
            mas_u[7].vid = 5;
            mas_u[7].xmas = 38;
            mas_u[7].ymas = 28;
            mas_u[8].typeu = 1;
            mas_u[8].xclip = 0;
            mas_u[8].yclip = 154;
            mas_u[8].hits = 100;
            mas_u[8].avatar = 12;
            mas_u[8].fire = 0;
            mas_u[8].od = 20;
            mas_u[8].od_baz = 25;
            mas_u[8].patron = 30;
            mas_u[8].vid = 5;
            mas_u[8].xmas = 36;
            mas_u[8].ymas = 25;
            // монстры
            mas_m[0].typeu = 3;
            mas_m[0].xclip = 0;
            mas_m[0].yclip = 20;
            mas_m[0].hits = 150;
            mas_m[0].od = 30;
            mas_m[0].od_baz = 30;
            mas_m[0].xmas = 26;
            mas_m[0].ymas = 25;
            mas_m[1].typeu = 3;
            mas_m[1].xclip = 0;
            mas_m[1].yclip = 100;
            mas_m[1].hits = 150;
            mas_m[1].od = 30;
            mas_m[1].od_baz = 30;
            mas_m[1].xmas = 26;
            mas_m[1].ymas = 27;
            mas_m[2].typeu = 3;
            mas_m[2].xclip = 0;
            mas_m[2].yclip = 40;
            mas_m[2].hits = 150;
            mas_m[2].od = 30;
            mas_m[2].od_baz = 30;
            mas_m[2].xmas = 30;
            mas_m[2].ymas = 15;
            mas_m[3].typeu = 3;
            mas_m[3].xclip = 0;
            mas_m[3].yclip = 40;
            mas_m[3].hits = 150;
            mas_m[3].od = 25;
            mas_m[3].od_baz = 25;
            mas_m[3].xmas = 27;
            mas_m[3].ymas = 16;
            mas_m[4].typeu = 3;
            mas_m[4].xclip = 0;
            mas_m[4].yclip = 40;
            mas_m[4].hits = 150;
            mas_m[4].od = 30;
            mas_m[4].od_baz = 30;
            mas_m[4].xmas = 27;
            mas_m[4].ymas = 15;
            mas_m[5].typeu = 3;
            mas_m[5].xclip = 0;
            mas_m[5].yclip = 40;
            mas_m[5].hits = 150;
            mas_m[5].od = 30;
            mas_m[5].od_baz = 30;
            mas_m[5].xmas = 15;
            mas_m[5].ymas = 22;
            mas_m[6].typeu = 3;
            mas_m[6].xclip = 0;
            mas_m[6].yclip = 40;
            mas_m[6].hits = 150;
            mas_m[6].od = 30;
            mas_m[6].od_baz = 30;
            mas_m[6].xmas = 15;
            mas_m[6].ymas = 21;
            mas_m[7].typeu = 3;
            mas_m[7].xclip = 0;
            mas_m[7].yclip = 40;
            mas_m[7].hits = 150;
            mas_m[7].od = 30;
            mas_m[7].od_baz = 30;
            mas_m[7].xmas = 15;
            mas_m[7].ymas = 20;
            mas_m[8].typeu = 3;
            mas_m[8].xclip = 0;
            mas_m[8].yclip = 40;
            mas_m[8].hits = 150;
            mas_m[8].od = 30;
            mas_m[8].od_baz = 30;
            mas_m[8].xmas = 0;
            mas_m[8].ymas = 27;
            mas_m[9].typeu = 3;
            mas_m[9].xclip = 0;
            mas_m[9].yclip = 40;
            mas_m[9].hits = 150;
            mas_m[9].od = 30;
            mas_m[9].od_baz = 30;
            mas_m[9].xmas = 0;
            mas_m[9].ymas = 24;
            mas_m[10].typeu = 3;
            mas_m[10].xclip = 0;
            mas_m[10].yclip = 40;
            mas_m[10].hits = 150;
            mas_m[10].od = 30;
            mas_m[10].od_baz = 30;
            mas_m[10].xmas = 0;
            mas_m[10].ymas = 21;
            mas_m[11].typeu = 3;
            mas_m[11].xclip = 0;
            mas_m[11].yclip = 40;
            mas_m[11].hits = 150;
            mas_m[11].od = 30;
            mas_m[11].od_baz = 30;
            mas_m[11].xmas = 1;
            mas_m[11].ymas = 16;
            mas_m[12].typeu = 3;
            mas_m[12].xclip = 0;
            mas_m[12].yclip = 40;
            mas_m[12].hits = 150;
            mas_m[12].od = 30;
            mas_m[12].od_baz = 30;
            mas_m[12].xmas = 0;
            mas_m[12].ymas = 12;
            mas_m[13].typeu = 3;
            mas_m[13].xclip = 0;
            mas_m[13].yclip = 40;
            mas_m[13].hits = 150;
            mas_m[13].od = 30;
            mas_m[13].od_baz = 30;
            mas_m[13].xmas = 12;
            mas_m[13].ymas = 11;
            mas_m[14].typeu = 3;
            mas_m[14].xclip = 0;
            mas_m[14].yclip = 40;
            mas_m[14].hits = 150;
            mas_m[14].od = 30;
            mas_m[14].od_baz = 30;
            mas_m[14].xmas = 15;
            mas_m[14].ymas = 10;
            mas_m[15].typeu = 3;
            mas_m[15].xclip = 0;
            mas_m[15].yclip = 40;
            mas_m[15].hits = 150;
            mas_m[15].od = 30;
            mas_m[15].od_baz = 30;
            mas_m[15].xmas = 21;
            mas_m[15].ymas = 10;
            mas_m[16].typeu = 3;
            mas_m[16].xclip = 0;
            mas_m[16].yclip = 40;
            mas_m[16].hits = 150;
            mas_m[16].od = 30;
            mas_m[16].od_baz = 30;
            mas_m[16].xmas = 19;
            mas_m[16].ymas = 8;
            mas_m[17].typeu = 3;
            mas_m[17].xclip = 0;
            mas_m[17].yclip = 40;
            mas_m[17].hits = 150;
            mas_m[17].od = 30;
            mas_m[17].od_baz = 30;
            mas_m[17].xmas = 24;
            mas_m[17].ymas = 7;
            mas_m[18].typeu = 3;
            mas_m[18].xclip = 0;
            mas_m[18].yclip = 40;
            mas_m[18].hits = 150;
            mas_m[18].od = 30;
            mas_m[18].od_baz = 30;
            mas_m[18].xmas = 27;
            mas_m[18].ymas = 7;
            mas_m[19].typeu = 3;
            mas_m[19].xclip = 0;
            mas_m[19].yclip = 40;
            mas_m[19].hits = 150;
            mas_m[19].od = 30;
            mas_m[19].od_baz = 30;
            mas_m[19].xmas = 30;
            mas_m[19].ymas = 6;
            mas_m[20].typeu = 3;
            mas_m[20].xclip = 0;
            mas_m[20].yclip = 40;
            mas_m[20].hits = 150;
            mas_m[20].od = 30;
            mas_m[20].od_baz = 30;
            mas_m[20].xmas = 17;
            mas_m[20].ymas = 0;
            mas_m[21].typeu = 3;
            mas_m[21].xclip = 0;
            mas_m[21].yclip = 40;
            mas_m[21].hits = 150;
            mas_m[21].od = 30;
            mas_m[21].od_baz = 30;
            mas_m[21].xmas = 15;
            mas_m[21].ymas = 1;
            mas_m[22].typeu = 3;
            mas_m[22].xclip = 0;
            mas_m[22].yclip = 40;
            mas_m[22].hits = 150;
            mas_m[22].od = 30;
            mas_m[22].od_baz = 30;
            mas_m[22].xmas = 13;
            mas_m[22].ymas = 0;
            // строения
            mas_s[0].typeu = 4;
            mas_s[0].xclip = 0;
            mas_s[0].yclip = 153;
            mas_s[0].hits = 150;
            mas_s[0].od = 30;
            mas_s[0].od_baz = 30;
            mas_s[0].vid = 7;
            mas_s[0].xmas = 28;
            mas_s[0].ymas = 20;
            mas_s[1].typeu = 4;
            mas_s[1].xclip = 0;
            mas_s[1].yclip = 132;
            mas_s[1].hits = 150;
            mas_s[1].od = 30;
            mas_s[1].od_baz = 30;
            mas_s[1].vid = 7;
            mas_s[1].xmas = 19;
            mas_s[1].ymas = 24;
            mas_s[2].typeu = 4;
            mas_s[2].xclip = 0;
            mas_s[2].yclip = 44;
            mas_s[2].hits = 150;
            mas_s[2].od = 30;
            mas_s[2].od_baz = 30;
            mas_s[2].vid = 7;
            mas_s[2].xmas = 1;
            mas_s[2].ymas = 25;
            mas_s[3].typeu = 4;
            mas_s[3].xclip = 0;
            mas_s[3].yclip = 44;
            mas_s[3].hits = 150;
            mas_s[3].od = 30;
            mas_s[3].od_baz = 30;
            mas_s[3].vid = 7;
            mas_s[3].xmas = 2;
            mas_s[3].ymas = 16;
            mas_s[4].typeu = 4;
            mas_s[4].xclip = 0;
            mas_s[4].yclip = 44;
            mas_s[4].hits = 150;
            mas_s[4].od = 30;
            mas_s[4].od_baz = 30;
            mas_s[4].vid = 7;
            mas_s[4].xmas = 11;
            mas_s[4].ymas = 15;
            mas_s[5].typeu = 4;
            mas_s[5].xclip = 0;
            mas_s[5].yclip = 44;
            mas_s[5].hits = 150;
            mas_s[5].od = 30;
            mas_s[5].od_baz = 30;
            mas_s[5].vid = 7;
            mas_s[5].xmas = 21;
            mas_s[5].ymas = 15;
            mas_s[6].typeu = 4;
            mas_s[6].xclip = 0;
            mas_s[6].yclip = 44;
            mas_s[6].hits = 150;
            mas_s[6].od = 30;
            mas_s[6].od_baz = 30;
            mas_s[6].vid = 7;
            mas_s[6].xmas = 25;
            mas_s[6].ymas = 8;
            mas_s[7].typeu = 4;
            mas_s[7].xclip = 0;
            mas_s[7].yclip = 44;
            mas_s[7].hits = 150;
            mas_s[7].od = 30;
            mas_s[7].od_baz = 30;
            mas_s[7].vid = 7;
            mas_s[7].xmas = 19;
            mas_s[7].ymas = 1;
            mas_s[8].typeu = 5;
            mas_s[8].xclip = 0;
            mas_s[8].yclip = 44;
            mas_s[8].hits = 170;
            mas_s[8].od = 30;
            mas_s[8].od_baz = 30;
            mas_s[8].vid = 10;
            mas_s[8].xmas = 39;
            mas_s[8].ymas = 6;
            mas_s[9].typeu = 5;
            mas_s[9].xclip = 0;
            mas_s[9].yclip = 44;
            mas_s[9].hits = 170;
            mas_s[9].od = 30;
            mas_s[9].od_baz = 30;
            mas_s[9].vid = 10;
            mas_s[9].xmas = 31;
            mas_s[9].ymas = 1;
            mas_s[10].typeu = 5;
            mas_s[10].xclip = 0;
            mas_s[10].yclip = 44;
            mas_s[10].hits = 170;
            mas_s[10].od = 30;
            mas_s[10].od_baz = 30;
            mas_s[10].vid = 10;
            mas_s[10].xmas = 7;
            mas_s[10].ymas = 1;
            mas_s[11].typeu = 5;
            mas_s[11].xclip = 0;
            mas_s[11].yclip = 44;
            mas_s[11].hits = 170;
            mas_s[11].od = 30;
            mas_s[11].od_baz = 30;
            mas_s[11].vid = 10;
            mas_s[11].xmas = 5;
            mas_s[11].ymas = 7;
            mas_s[12].typeu = 5;
            mas_s[12].xclip = 0;
            mas_s[12].yclip = 44;
            mas_s[12].hits = 170;
            mas_s[12].od = 30;
            mas_s[12].od_baz = 30;
            mas_s[12].vid = 10;
            mas_s[12].xmas = 0;
            mas_s[12].ymas = 5;
            mas_s[13].typeu = 6;
            mas_s[13].xclip = 0;
            mas_s[13].yclip = 44;
            mas_s[13].hits = 200;
            mas_s[13].od = 30;
            mas_s[13].od_baz = 30;
            mas_s[13].vid = 7;
            mas_s[13].xmas = 38;
            mas_s[13].ymas = 1;
            mas_s[14].typeu = 6;
            mas_s[14].xclip = 0;
            mas_s[14].yclip = 44;
            mas_s[14].hits = 200;
            mas_s[14].od = 30;
            mas_s[14].od_baz = 30;
            mas_s[14].vid = 7;
            mas_s[14].xmas = 2;
            mas_s[14].ymas = 1;
        }

        // massiv must run after xlev and ylev are set, because it sizes the parsed grids by them.
        // It overwrites mas_t, so the unit codes are placed after it.
        massiv();
        // вывод на экран первого юнита
        xcenter = mas_u[0].xmas;
        ycenter = mas_u[0].ymas;
        // The crosshair starts one cell below soldier 0, and the view is centred on that soldier.
        xpricel=mas_u[0].xmas;
        ypricel=mas_u[0].ymas+1;
        // юниты на поле
        for (int ia = 0; ia <= u; ia++) {
            // A code is written only for a living entry whose cell does not hold it yet. Soldiers
            // go first, then monsters, then buildings, so a later kind replaces an earlier one on
            // a shared cell.
            if ((mas_t[mas_u[ia].xmas][mas_u[ia].ymas] != 100 + ia) & (mas_u[ia].hits > 0)) {
                mas_t[mas_u[ia].xmas][mas_u[ia].ymas] = 100 + ia;
            }
        }
        // монстры на поле
        for (int ia = 0; ia <= m; ia++) {
            if ((mas_t[mas_m[ia].xmas][mas_m[ia].ymas] != 300 + ia) & (mas_m[ia].hits > 0)) {
                mas_t[mas_m[ia].xmas][mas_m[ia].ymas] = 300 + ia;
            }
        }
        // строения на поле
        for (int ia = 0; ia <= s; ia++) {
            if ((mas_t[mas_s[ia].xmas][mas_s[ia].ymas] != 400 + ia) & (mas_s[ia].hits > 0)) {
                mas_t[mas_s[ia].xmas][mas_s[ia].ymas] = 400 + ia;
            }
        }

        // Sight is computed after the codes are in place, because mvid counts monsters and
        // buildings by the codes found on visible cells.
        Vidimost();

        // игровой цикл, пока gogame
        while (gogame) {
            // Each pass of the game loop handles whichever mode kflag is in. ydvig -1 is the
            // request to walk. Dvig needs x1, y1 (start) and x2, y2 (goal) set, and its wave runs
            // only while the start cell still reads 99, so that cell's mas_t value must be below
            // 100 when the walk is requested.
            if (ydvig == -1) { 
                // определяем направление движения ydvig
                Dvig();
                // The walk begins at path row 0, on frame 1.
                flag_dvig = 0;
                xdvig = 1;
                Vidimost();
                // передвигаем
            }
            // The facing is recomputed from the current and next path cells on every frame. When
            // the next row is the -1 end mark, no case matches and ydvig keeps the last direction.
            if (xdvig > -1) {
                // установка спрайта и вычисление дельты перемещения
                if ((sdvig[flag_dvig][0] == sdvig[flag_dvig + 1][0]) & (sdvig[flag_dvig][1] == sdvig[flag_dvig + 1][1] + 1)) {
                    ydvig = 0;
                } else if ((sdvig[flag_dvig][0] == sdvig[flag_dvig + 1][0]) & (sdvig[flag_dvig][1] == sdvig[flag_dvig + 1][1] - 1)) {
                    ydvig = 22;
                } else if ((sdvig[flag_dvig][0] == sdvig[flag_dvig + 1][0] - 1) & (sdvig[flag_dvig][1] == sdvig[flag_dvig + 1][1] + 1)) {
                    ydvig = 44;
                } else if ((sdvig[flag_dvig][0] == sdvig[flag_dvig + 1][0] + 1) & (sdvig[flag_dvig][1] == sdvig[flag_dvig + 1][1] + 1)) {
                    ydvig = 66;
                } else if ((sdvig[flag_dvig][0] == sdvig[flag_dvig + 1][0] - 1) & (sdvig[flag_dvig][1] == sdvig[flag_dvig + 1][1] - 1)) {
                    ydvig = 88;
                } else if ((sdvig[flag_dvig][0] == sdvig[flag_dvig + 1][0] + 1) & (sdvig[flag_dvig][1] == sdvig[flag_dvig + 1][1] - 1)) {
                    ydvig = 110;
                } else if ((sdvig[flag_dvig][0] == sdvig[flag_dvig + 1][0] - 1) & (sdvig[flag_dvig][1] == sdvig[flag_dvig + 1][1])) {
                    ydvig = 132;
                } else if ((sdvig[flag_dvig][0] == sdvig[flag_dvig + 1][0] + 1) & (sdvig[flag_dvig][1] == sdvig[flag_dvig + 1][1])) {
                    ydvig = 154;
                }
                // After frame 6 the walker moves on to the next path cell. Example: for the path
                // start, A, goal, end mark, the first step shows frames 2 to 6, the second shows 1
                // to 6, and on the next pass flag_dvig becomes 2 and the walk ends.
                if ((xdvig == 6) & (ydvig != -1)) {
                    flag_dvig++;
                    xdvig = 0;
                }
                xdvig++;
                // двигаемся
                if ((sdvig[flag_dvig + 1][0] == -1) & (xdvig == 1)) {
                    // Arrival: the frame counter has just wrapped onto the last path cell. The
                    // soldier is moved to the goal, and the cost is 5 action points per step, so
                    // two steps take 10.
                    mas_u[unitn].xclip = 0;
                    // запихиваем спрайт в статический объект
                    mas_u[unitn].yclip = ydvig;
                    // итоговое местоположение
                    mas_u[unitn].xmas = x2;
                    mas_u[unitn].ymas = y2;
                    // итоговые очки действия
                    mas_u[unitn].od -= 5 * flag_dvig;
                    // ставим на поле новые координаты юнита
                    mas_t[x2][y2] = 100 + unitn;
                    // Back to idle. xdvig -1 keeps the step code above from running until the next
                    // walk request.
                    kflag = 1;
                    xdvig = -1;// кадр движения
                }
            }
            // попытка выстрелить
            if (kflag == -5) {
                // стоимость выстрела в очках действия
                if (mas_u[unitn].fire == 0) {
                    // Cost per weapon: fire 0 costs 6 action points, 25 costs 5 and 50 costs 8.
                    // Any other fire value leaves odu as the last shot set it.
                    odu = 6;
                }
                else if (mas_u[unitn].fire == 25) {
                    odu = 5;
                } else if (mas_u[unitn].fire == 50) {
                    odu = 8;
                }
                // проверяем возможно-ли выстрелить
                int patr = 0;
                // Rounds needed: 3, 1 or 5 for fire 0, 25 and 50, which are the counts Vistrel
                // subtracts when the shot ends. Any other value needs none.
                if (mas_u[unitn].fire == 0) {
                    patr = 3;
                }
                else if (mas_u[unitn].fire == 25) {
                    patr = 1;
                } else if (mas_u[unitn].fire == 50) {
                    patr = 5;
                }
                // Vistrel blocks until its animation ends and then sets mode 2. A refused shot
                // goes straight to mode 2 without spending anything.
                if ((mas_u[unitn].od >= odu) & (mas_u[unitn].patron >= patr)) {
                    Vistrel();
                } else {
                    kflag = 2;
                }
            }
            // Monsters' turn: one monster acts per pass of the loop, the one at index monstr. The
            // set-up below runs once, while monstr is 0.
            if (kflag == -1) {
                // ход монстров
                if (monstr == 0) {
                    // если строения были разрушены, то убираем с поля
                    for (int i = 0; i <= s; i++) {
                        // Dead buildings and monsters lose their cell codes first, so the waves
                        // and searches below treat those cells as free.
                        if (mas_s[i].hits <= 0) {
                            mas_t[mas_s[i].xmas][mas_s[i].ymas] = 0;
                        }
                    }
                    // если монстры убиты, то убираем с поля
                    for (int q = 0; q <= m; q++) {
                        if (mas_m[q].hits <= 0) {
                            mas_t[mas_m[q].xmas][mas_m[q].ymas] = 0;
                        }
                    }
                    // перевод не текущих видимых в недоступные
                    // матрица разрешений mas_z
                    // 0 - полная тьма, 1- тень на краю, 2 - полная, 3- тень на краю - после того как ушли, 4 полная, 5- тень
                    for (int i = 0; i <= xlev; i++) {
                        for (int j = 0; j <= ylev; j++) {
                            // Odd mas_z values are the movement highlight from OpredVid; turning
                            // them back to even removes a soldier's reach from the map during the
                            // monsters' turn.
                            if (mas_z[i][j] == 5) {
                                mas_z[i][j] = 4;// не видится, пока открыто
                            } else if (mas_z[i][j] == 3) {
                                mas_z[i][j] = 2;// не видится, пока открыто
                            } else if (mas_z[i][j] == 1) {
                                mas_z[i][j] = 0;// не видится, пока открыто
                            }
                        }
                    }
                    // The first visible monster of the turn will recentre the view.
                    kr_vid = 0;
                    // перерисовка видимости
                    Vidimost();
                    // перерисовка юнитов на новой видимости
                    for (int ia = 0; ia <= u; ia++) {
                        // Restores the code of each living entry whose cell lost it, so the
                        // monster searches below see those cells as occupied.
                        if ((mas_t[mas_u[ia].xmas][mas_u[ia].ymas] != 100 + ia) & (mas_u[ia].hits > 0)) {
                            mas_t[mas_u[ia].xmas][mas_u[ia].ymas] = 100 + ia;
                        }
                    }
                    // монстры на поле
                    for (int ia = 0; ia <= m; ia++) {
                        if ((mas_t[mas_m[ia].xmas][mas_m[ia].ymas] != 300 + ia) & (mas_m[ia].hits > 0)) {
                            mas_t[mas_m[ia].xmas][mas_m[ia].ymas] = 300 + ia;
                        }
                    }
                    // строения на поле
                    for (int ia = 0; ia <= s; ia++) {
                        if ((mas_t[mas_s[ia].xmas][mas_s[ia].ymas] != 400 + ia) & (mas_s[ia].hits > 0)) {
                            mas_t[mas_s[ia].xmas][mas_s[ia].ymas] = 400 + ia;
                        }
                    }
                }
                // двигаем очередного зверя, пока у него не закончатся ДЕ
                if (mas_m[monstr].hits > 0) {
                    // Each action costs 5 points, so od 30 gives six actions and od 25 five. The
                    // monster bites when a soldier stands next to it; otherwise it steps one cell
                    // along the path found by Dvig_kris.
                    while (mas_m[monstr].od >= 5) {
                        // проверяем на совпадение 1 юнита по четырем сторонам и по диагоналям
                        x1 = mas_m[monstr].xmas;
                        // The monster's own cell is cleared so Dvig_kris can start its wave there;
                        // Ukus and Dvigaem_krisu write the code back when they end.
                        y1 = mas_m[monstr].ymas;
                        // убираем монстра
                        mas_t[x1][y1] = 0;
                        // направление укуса для Ukus
                        int fl = -1;
                        // The eight tests run in a fixed order, and a later match overwrites fl.
                        // With several soldiers adjacent, the side that wins is up-right, then
                        // down-left, up-left, down-right, up, down, left and right. fl is the
                        // krisa row for that side: 0 down, 20 up, 40 left, 60 right, 80 up-left,
                        // 100 up-right, 120 down-left, 140 down-right.
                        if (x1 + 1 <= xlev) {
                            if (mas_t[x1 + 1][y1] / 100 == 1) {
                                fl = 60;
                            }
                        }
                        if (x1 - 1 >= 0) {
                            if (mas_t[x1 - 1][y1] / 100 == 1) {
                                fl = 40;
                            }
                        }
                        if (y1 + 1 <= ylev) {
                            if (mas_t[x1][y1 + 1] / 100 == 1) {
                                fl = 0;
                            }
                        }
                        if (y1 - 1 >= 0) {
                            if (mas_t[x1][y1 - 1] / 100 == 1) {
                                fl = 20;
                            }
                        }
                        if ((x1 + 1 <= xlev) & (y1 + 1 <= ylev)) {
                            if (mas_t[x1 + 1][y1 + 1] / 100 == 1) {
                                fl = 140;
                            }
                        }
                        if ((x1 - 1 >= 0) & (y1 - 1 >= 0)) {
                            if (mas_t[x1 - 1][y1 - 1] / 100 == 1) {
                                fl = 80;
                            }
                        }
                        if ((x1 - 1 >= 0) & (y1 + 1 <= ylev)) {
                            if (mas_t[x1 - 1][y1 + 1] / 100 == 1) {
                                fl = 120;
                            }
                        }
                        if ((x1 + 1 <= xlev) & (y1 - 1 >= 0)) {
                            if (mas_t[x1 + 1][y1 - 1] / 100 == 1) {
                                fl = 100;
                            }
                        }
                        // A bite always centres the view on the monster. A step centres it only
                        // when the monster is visible and kr_vid is 0; since a recentre sets
                        // kr_vid to 1 and the next step sets it back to 0, this happens every
                        // other step.
                        if (fl >= 0) {
                            xcenter = mas_m[monstr].xmas;
                            ycenter = mas_m[monstr].ymas;
                            Ukus(fl);
                        } else {
                            if ((mas_v[mas_m[monstr].xmas][mas_m[monstr].ymas] == 1) & (kr_vid == 0)) {
                                xcenter = mas_m[monstr].xmas;
                                ycenter = mas_m[monstr].ymas;
                                kr_vid = 1;
                            } else {
                                kr_vid = 0;
                            }
                            Dvigaem_krisu();
                        }
                        // Five points are spent per bite or step even when Dvigaem_krisu found no
                        // path and the monster stayed put, so a stuck monster still ends its loop.
                        mas_m[monstr].od -= 5;
                    }
                }
                // monstr advances once per pass, also past a dead monster, which simply takes no
                // action.
                monstr++;
                kr_vid = 0;
                // All monsters have acted: codes are placed again, action points are refilled, and
                // control passes to the buildings (mode -2).
                if (monstr > m) {
                    // перерисовки, для фиксации ситуации на экране после окончания хода монстров. Чтобы ему там не дорисовывали
                    for (int ia = 0; ia <= u; ia++) {
                        if ((mas_t[mas_u[ia].xmas][mas_u[ia].ymas] != 100 + ia) & (mas_u[ia].hits > 0)) {
                            mas_t[mas_u[ia].xmas][mas_u[ia].ymas] = 100 + ia;
                        }
                    }
                    // монстры на поле
                    for (int ia = 0; ia <= m; ia++) {
                        if ((mas_t[mas_m[ia].xmas][mas_m[ia].ymas] != 300 + ia) & (mas_m[ia].hits > 0)) {
                            mas_t[mas_m[ia].xmas][mas_m[ia].ymas] = 300 + ia;
                        }
                    }
                    // строения на поле
                    for (int ia = 0; ia <= s; ia++) {
                        if ((mas_t[mas_s[ia].xmas][mas_s[ia].ymas] != 400 + ia) & (mas_s[ia].hits > 0)) {
                            mas_t[mas_s[ia].xmas][mas_s[ia].ymas] = 400 + ia;
                        }
                    }
                    // закончили, восстанавливаем ОД юнитов
                    for (int i = 0; i <= u; i++) {
                        if (mas_u[i].hits > 0) {
                            // Soldiers get their per-turn points back here, at the end of the
                            // monsters' turn; dead soldiers keep what they had.
                            mas_u[i].od = mas_u[i].od_baz;
                        }
                    }
                    // далее ход строений
                    kflag = -2;
                    // восстанавливаем ОД монстров
                    for (int i = 0; i <= m; i++) {
                        if (mas_m[i].hits > 0) {
                            mas_m[i].od = mas_m[i].od_baz;
                        }
                    }
                    // The view goes back to the crosshair before dead soldiers are removed and the
                    // selection moves on.
                    xcenter = xpricel;
                    ycenter = ypricel;
                    // Removal and reselection share one loop, so a dead unitn is replaced on the
                    // first pass, and later passes find a living one unless soldier 0 is dead.
                    for (int i = 0; i <= u; i++) {
                        // перебираем всех юнитов, проверяем на смерть и, если что, то убираем с поля
                        if (mas_u[i].hits <= 0) {
                            mas_t[mas_u[i].xmas][mas_u[i].ymas] = 0;
                        }
                        // если попадает на убитого юнита, переносим на следующего
                        if (mas_u[unitn].hits <= 0) {
                            // Selection moves cyclically to the next index with hits > 0, wrapping
                            // from u back to 0. It stops on a live unit, or at once when soldier 0
                            // is dead: the mission is lost then, and every unit may be dead.
                            do {
                                unitn++;
                                if (unitn > u) {
                                    unitn = 0;
                                }
                            } while ((mas_u[unitn].hits <= 0) & (mas_u[0].hits > 0));
                            // находим соответствующую юниту клетку на карте из массива mas_t
                            for (int k = 0; k <= xlev; k++) {
                                for (int j = 0; j <= ylev; j++) {
                                    // This matches exactly the code 100 + unitn. If several cells
                                    // hold it, the last one scanned wins: the largest k, then the
                                    // largest j. If none does, the view keeps the crosshair set
                                    // above. The crosshair goes one cell further in y than the
                                    // unit, but no further than the last row ylev.
                                    if ((mas_t[k][j] / 100 == 1) & (mas_t[k][j] % 100 == unitn)) {
                                        xcenter = k;
                                        ycenter = j;
                                        xpricel = k;
                                        ypricel = Math.min(j + 1, ylev);
                                    }
                                }
                            }
                        }
                    }
                    // Sight is recomputed because Vidimost counts only soldiers with hits above 0.
                    Vidimost();
                }
            }
            // ход строений
            if (kflag == -2) {
                // Buildings' turn: each living building acts while it has at least 5 points,
                // spending 5 per action. It looks for soldiers with Vid_stitch, then steps at
                // random (st_vid 3 or 1) or attacks (st_vid 2); with no soldier in range it spends
                // the points doing nothing.
                for (int i = 0; i <= s; i++) {
                    if (mas_s[i].hits > 0) {
                        // центрируем экран на строении только один раз за его ход
                        int st_i = 0;
                        // Vid_stitch runs again before every action, because a step or a blow can
                        // change which soldier is in range and whether its line is clear.
                        while (mas_s[i].od >= 5) {
                            // проверка, не подловил ли юнит
                            Vid_stitch(i);
                            if ((st_vid == 3) | (st_vid == 1)) {
                                if (st_i == 0) {
                                    xcenter = mas_s[i].xmas;
                                    ycenter = mas_s[i].ymas;
                                    st_i=1;
                                }
                                Stitch_hod(i);
                            } else if (st_vid == 2) {
                                if (st_i == 0) {
                                    xcenter = mas_s[i].xmas;
                                    ycenter = mas_s[i].ymas;
                                    st_i=1;
                                }
                                Stitch_udar(i);
                            } else if (st_vid == 0) {
                            }
                            mas_s[i].od -= 5;
                        }
                    }
                }
                // Back to the player's turn. Building points are refilled for every entry up to s,
                // dead ones included.
                kflag = 1;
                // восстанавливаем ОД
                for (int i = 0; i <= s; i++) {
                    mas_s[i].od = mas_s[i].od_baz;
                }
                xcenter = xpricel;
                ycenter = ypricel;
                for (int i = 0; i <= u; i++) {
                    // перебираем всех юнитов, в начале проверяем на смерть и, если что, то убираем с поля
                    if (mas_u[i].hits <= 0) {
                        mas_t[mas_u[i].xmas][mas_u[i].ymas] = 0;
                    }
                    // если попадает на убитого юнита, переносим на следующего
                    if (mas_u[unitn].hits <= 0) {
                        // Same cyclic search as after the monsters' turn: it wraps from u to 0 and
                        // stops on a unit with hits > 0, or once soldier 0 is dead.
                        do {
                            unitn++;
                            if (unitn > u) {
                                unitn = 0;
                            }
                        } while ((mas_u[unitn].hits <= 0) & (mas_u[0].hits > 0));
                        // находим соответствующую юниту клетку на карте из массива mas_t
                        for (int k = 0; k <= xlev; k++) {
                            for (int j = 0; j <= ylev; j++) {
                                if ((mas_t[k][j] / 100 == 1) & (mas_t[k][j] % 100 == unitn)) {
                                    xcenter = k;
                                    ycenter = j;
                                    xpricel = k;
                                    ypricel = Math.min(j + 1, ylev);
                                }
                            }
                        }
                    }
                }
            }
            // перерисовка и задержка
            if (kflag >= 0) {
                canvas.repaint();
                // стоп для задержки
                try {
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                }
            }
        }
    }

	/**
	 * Draws one frame in layers: the map view for the current mode, then the crosshair, the
	 * selection bar, muzzle flashes, damage numbers, the visible-enemy count, the status panel and
	 * any end panel. It also changes state: mode 1 restores cell codes, modes 1 and 2 switch kflag
	 * by what the crosshair covers, shot and building damage is subtracted, and the game ends on a
	 * win or loss.
	 */
	void paint(Graphics g) {
		if(kflag==1){//восстановление отметок живых юнитов на карте
			for(int ia=0;ia<=u;ia++){
				if((mas_t[mas_u[ia].xmas][mas_u[ia].ymas]!=100+ia)&(mas_u[ia].hits>0)){
					mas_t[mas_u[ia].xmas][mas_u[ia].ymas]=100+ia;
				}
			}
			for(int ia=0;ia<=m;ia++){
				if((mas_t[mas_m[ia].xmas][mas_m[ia].ymas]!=300+ia)&(mas_m[ia].hits>0)){
					mas_t[mas_m[ia].xmas][mas_m[ia].ymas]=300+ia;
				}
			}
			for(int ia=0;ia<=s;ia++){
				if((mas_t[mas_s[ia].xmas][mas_s[ia].ymas]!=400+ia)&(mas_s[ia].hits>0)){
					mas_t[mas_s[ia].xmas][mas_s[ia].ymas]=400+ia;
				}
			}
		}
		if((kflag>0)|(kflag==-5)){//полная отрисовка карты
			// View origin: the cell under the top-left tile, chosen so xcenter falls near the
			// middle. Columns start at -10 px and rows at -7 px, so the edge tiles are partly off
			// screen.
			x=xcenter-kolx/2;
			y=ycenter-koly/2;
			g.setColor(1,31,13);
			g.fillRect(0,0,gx,gy-24);
			// OpredVid runs before the tiles are drawn, because it sets the odd mas_z values that
			// choose the highlighted ground tiles.
			OpredVid();
			// Rows are drawn top to bottom. Sprites reach upward out of their 20 × 15 tile (7 px
			// for soldiers, 14 or 25 px for map objects), so they land over the row above, which
			// is already drawn, and are not covered by it.
			for (int j = -7; j <=gy-25; j=j+15) {
				for (int i = -10; i <=gx; i=i+20) {
					int xclip=20,yclip=0;
					// Off-map tiles use column 40 of loka. For map cells, mas_z picks the tile:
					// the pairs 0-1, 2-3 and 4-5 share a row (0, 15 or 30 px), and the odd member
					// uses column 0 instead of 20, so 3 draws column 0 of row 15.
					if((x<0)|(y<0)|(x>xlev)|(y>ylev)){
						xclip=40;yclip=0;
					}
					else if((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev)){
						if(mas_z[x][y]==0){xclip=20;yclip=0;}
						if(mas_z[x][y]==1){xclip=0;yclip=0;}
						if(mas_z[x][y]==2){xclip=20;yclip=15;}
						if(mas_z[x][y]==3){xclip=0;yclip=15;}
						if(mas_z[x][y]==4){xclip=20;yclip=30;}
						if(mas_z[x][y]==5){xclip=0;yclip=30;}
					}
					g.setClip(i , j, 20, 15);
					g.drawImage(loka,i-xclip,j-yclip,Graphics.LEFT | Graphics.TOP);
					// Codes of 100 and up are drawn by kind. Soldiers and map objects appear on
					// any cell, while monsters and buildings appear only where mas_v is 1.
					if(((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev))&&(mas_t[x][y]>99)){
						if((mas_t[x][y]/100-1)==0){//Солдат
							int sx=mas_t[x][y]%100;
							// Soldier frames are 15 px wide below xclip 60 and 20 px wide from 60
							// on, which includes the xclip 80 frame given to a dead soldier.
							if(mas_u[sx].xclip<60){
								g.setClip(i+2,j-7,15,22);
								g.drawImage(soldat,i+2-mas_u[sx].xclip,j-7-mas_u[sx].yclip,Graphics.LEFT | Graphics.TOP);
							}								
							else{
								g.setClip(i,j-7,20,22);
								g.drawImage(soldat,i-mas_u[sx].xclip,j-7-mas_u[sx].yclip,Graphics.LEFT | Graphics.TOP);
							}
						}
						// Map-object codes come from the level file. Codes 200 to 211 use 20 × 29
						// frames of labuda, 20 px apart, so 205 draws frame 5.
						if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)<=11)){//объект карты
							int sx=mas_t[x][y]%100;
							g.setClip(i,j-14,20,29);
							g.drawImage(labuda,i-sx*20,j-14,Graphics.LEFT | Graphics.TOP);
						}
						// Codes above 211 subtract 20 and use the taller 20 × 50 frames of
						// labuda2, so 223 draws frame 3.
						if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)>11)){//высокий объект карты
							int sx=mas_t[x][y]%100-20;
							g.setClip(i,j-25,20,50);
							g.drawImage(labuda2,i-sx*20,j-25,Graphics.LEFT | Graphics.TOP);
						}
						if(((mas_t[x][y]/100)==3)&(mas_v[x][y]==1)){//крыса
							int sx=mas_t[x][y]%100;
							g.setClip(i,j-5,20,20);
							g.drawImage(krisa,i-mas_m[sx].xclip,j-5-mas_m[sx].yclip,Graphics.LEFT | Graphics.TOP);
						}
						if(((mas_t[x][y]/100)==4)&(mas_v[x][y]==1)){//стич
							int sx=mas_t[x][y]%100;
							g.setClip(i,j-7,15,22);
							if(mas_s[sx].typeu==4){
								g.drawImage(stitch,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
							}
							if(mas_s[sx].typeu==5){
								g.drawImage(stitch1,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
							}
							if(mas_s[sx].typeu==6){
								g.drawImage(stitch2,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
							}
						}
					}
					// x advances per tile and is reset at the end of each row, so x and y always
					// name the cell under the tile being drawn.
					x++;
				}
				y++;
				x=xcenter-kolx/2;
			}
		}
		if(kflag==0){//ДВИЖЕНИЕ
			x=xcenter-kolx/2;
			y=ycenter-koly/2;
			int idvig=-100,jdvig=-100;
			OpredVid();
			for (int j = -7; j <=gy-25; j=j+15) {
				for (int i = -10; i <=gx; i=i+20) {
					// Only the one or two columns that hold the current and next path cells are
					// redrawn. The rest of the screen keeps the last full frame, which keeps each
					// walking frame cheap.
					if((sdvig[flag_dvig][0]==x)|(sdvig[flag_dvig+1][0]==x)){
						int xclip=20,yclip=0;
						if((x<0)|(y<0)|(x>xlev)|(y>ylev)){
							xclip=40;yclip=0;
						}
						else if((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev)){
							if(mas_z[x][y]==0){xclip=20;yclip=0;}
							if(mas_z[x][y]==1){xclip=0;yclip=0;}
							if(mas_z[x][y]==2){xclip=20;yclip=15;}
							if(mas_z[x][y]==3){xclip=0;yclip=15;}
							if(mas_z[x][y]==4){xclip=20;yclip=30;}
							if(mas_z[x][y]==5){xclip=0;yclip=30;}
						}
						// Off-map tiles in this mode are filled with the background colour instead
						// of the loka edge tile.
						if(xclip==40){
							g.setClip(i, j, 20, 15);
							g.setColor(1,31,13);
							g.fillRect(i,j,20,15);
						}
						else {
							g.setClip(i, j, 20, 15);
							g.drawImage(loka,i-xclip,j-yclip,Graphics.LEFT | Graphics.TOP);
						}
						if(((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev))&&(mas_t[x][y]>99)){
							if((mas_t[x][y]/100-1)==0){//Солдат
								int sx=mas_t[x][y]%100;
								if(mas_u[sx].xclip<60){
									g.setClip(i+2,j-7,15,22);
									g.drawImage(soldat,i+2-mas_u[sx].xclip,j-7-mas_u[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}								
								else{
									g.setClip(i,j-7,20,22);
									g.drawImage(soldat,i-mas_u[sx].xclip,j-7-mas_u[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)<=11)){//объект карты
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-14,20,29);
								g.drawImage(labuda,i-sx*20,j-14,Graphics.LEFT | Graphics.TOP);
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)>11)){//высокий объект карты
								int sx=mas_t[x][y]%100-20;
								g.setClip(i,j-25,20,50);
								g.drawImage(labuda2,i-sx*20,j-25,Graphics.LEFT | Graphics.TOP);
							}
							if(((mas_t[x][y]/100)==3)&(mas_v[x][y]==1)){//крыса
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-5,20,20);
								g.drawImage(krisa,i-mas_m[sx].xclip,j-5-mas_m[sx].yclip,Graphics.LEFT | Graphics.TOP);
							}
							if(((mas_t[x][y]/100)==4)&(mas_v[x][y]==1)){//стич
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-7,15,22);
								if(mas_s[sx].typeu==4){
									g.drawImage(stitch,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
								if(mas_s[sx].typeu==5){
									g.drawImage(stitch1,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
								if(mas_s[sx].typeu==6){
									g.drawImage(stitch2,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
							}
						}
						// The screen position of the walker's current path cell is kept for the
						// sprite pass below.
						if((xdvig>=0)&(sdvig[flag_dvig][0]==x)&(sdvig[flag_dvig][1]==y)){
							idvig=i;
							jdvig=j;
						}
					}
					x++;
					// Once that position is found, the walker is drawn again after each later
					// tile, so tiles painted after its own cell cannot cover it.
					if(idvig>=0){
						int cli=0;
						// Each direction shifts the sprite 3 px across and 2 px down or up per
						// frame from its current cell, so frame 6 of a move right (132) is 18 px
						// right. cli picks one of three 15 px walk frames, repeating every three
						// frames.
						if(ydvig==132){
							if((xdvig==1)|(xdvig==4)){cli=15;}
							else if((xdvig==2)|(xdvig==5)){cli=30;}
							else if((xdvig==3)|(xdvig==6)){cli=45;}
							g.setClip(idvig+2+xdvig*3, jdvig-7, 14, 22);
							g.drawImage(soldat,idvig+2+xdvig*3-cli,jdvig-7-ydvig,Graphics.LEFT | Graphics.TOP);
						}
						if(ydvig==154){
							if((xdvig==1)|(xdvig==4)){cli=15;}
							else if((xdvig==2)|(xdvig==5)){cli=30;}
							else if((xdvig==3)|(xdvig==6)){cli=45;}
							g.setClip(idvig+2-xdvig*3, jdvig-7, 14, 22);
							g.drawImage(soldat,idvig+2-xdvig*3-cli,jdvig-7-ydvig,Graphics.LEFT | Graphics.TOP);
						}
						if(ydvig==0){
							if((xdvig==1)|(xdvig==4)){cli=15;}
							else if((xdvig==2)|(xdvig==5)){cli=30;}
							else if((xdvig==3)|(xdvig==6)){cli=45;}
							g.setClip(idvig+2, jdvig-7-xdvig*2, 15, 22);
							g.drawImage(soldat,idvig+2-cli,jdvig-7-xdvig*2-ydvig,Graphics.LEFT | Graphics.TOP);
						}
						if(ydvig==22){
							if((xdvig==1)|(xdvig==4)){cli=15;}
							else if((xdvig==2)|(xdvig==5)){cli=30;}
							else if((xdvig==3)|(xdvig==6)){cli=45;}
							g.setClip(idvig+2, jdvig-7+xdvig*2, 15, 22);
							g.drawImage(soldat,idvig+2-cli,jdvig-7+xdvig*2-ydvig,Graphics.LEFT | Graphics.TOP);
						}
						// The diagonals 44 and 110 use walk-frame columns 13, 27 and 42 in place
						// of 15, 30 and 45.
						if(ydvig==44){
							if((xdvig==1)|(xdvig==4)){cli=13;}
							else if((xdvig==2)|(xdvig==5)){cli=27;}
							else if((xdvig==3)|(xdvig==6)){cli=42;}
							g.setClip(idvig+2+xdvig*3, jdvig-7-xdvig*2, 14, 22);
							g.drawImage(soldat,idvig+2+xdvig*3-cli,jdvig-7-xdvig*2-ydvig,Graphics.LEFT | Graphics.TOP);
						}
						if(ydvig==66){
							if((xdvig==1)|(xdvig==4)){cli=15;}
							else if((xdvig==2)|(xdvig==5)){cli=30;}
							else if((xdvig==3)|(xdvig==6)){cli=45;}
							g.setClip(idvig+2-xdvig*3, jdvig-7-xdvig*2, 14, 22);
							g.drawImage(soldat,idvig+2-xdvig*3-cli,jdvig-7-xdvig*2-ydvig,Graphics.LEFT | Graphics.TOP);	
						}
						if(ydvig==110){
							if((xdvig==1)|(xdvig==4)){cli=13;}
							else if((xdvig==2)|(xdvig==5)){cli=27;}
							else if((xdvig==3)|(xdvig==6)){cli=42;}
							g.setClip(idvig+2-xdvig*3, jdvig-7+xdvig*2, 14, 22);
							g.drawImage(soldat,idvig+2-xdvig*3-cli,jdvig-7+xdvig*2-ydvig,Graphics.LEFT | Graphics.TOP);	
						}

						if(ydvig==88){
							if((xdvig==1)|(xdvig==4)){cli=15;}
							else if((xdvig==2)|(xdvig==5)){cli=30;}
							else if((xdvig==3)|(xdvig==6)){cli=45;}
							g.setClip(idvig+2+xdvig*3, jdvig-7+xdvig*2, 14, 22);
							g.drawImage(soldat,idvig+2+xdvig*3-cli,jdvig-7+xdvig*2-ydvig,Graphics.LEFT | Graphics.TOP);
						}
					}
				}
				y++;
				x=xcenter-kolx/2;
			}
		}
		if(kflag==-1){//атака крысы
			x=xcenter-kolx/2;
			y=ycenter-koly/2;
			int idvig=-100,jdvig=-100;
			for (int j = -7; j <=gy-25; j=j+15) {
				for (int i = -10; i <=gx; i=i+20) {
					// On frame 0 every tile is redrawn. On later frames only the columns from x1 -
					// 1 to x1 + 1 around the monster are redrawn, which covers how far a bite or
					// step reaches.
					if((kris_hod==0)|(x1==x)|(x1+1==x)|(x1-1==x)){
						int xclip=20,yclip=0;
						if((x<0)|(y<0)|(x>xlev)|(y>ylev)){
							xclip=40;yclip=0;
						}
						else if((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev)){
							if(mas_z[x][y]==0){xclip=20;yclip=0;}
							if(mas_z[x][y]==1){xclip=0;yclip=0;}
							if(mas_z[x][y]==2){xclip=20;yclip=15;}
							if(mas_z[x][y]==3){xclip=0;yclip=15;}
							if(mas_z[x][y]==4){xclip=20;yclip=30;}
							if(mas_z[x][y]==5){xclip=0;yclip=30;}
						}
						if(xclip==40){
							g.setClip(i, j, 20, 15);
							g.setColor(1,31,13);
							g.fillRect(i,j,20,15);
						}
						else {
							g.setClip(i, j, 20, 15);
							g.drawImage(loka,i-xclip,j-yclip,Graphics.LEFT | Graphics.TOP);
						}
						if(((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev))&&(mas_t[x][y]>99)){
							if((mas_t[x][y]/100-1)==0){//Солдат
								int sx=mas_t[x][y]%100;
								if(mas_u[sx].xclip<60){
									g.setClip(i+2,j-7,15,22);
									g.drawImage(soldat,i+2-mas_u[sx].xclip,j-7-mas_u[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}								
								else{
									g.setClip(i,j-7,20,22);
									g.drawImage(soldat,i-mas_u[sx].xclip,j-7-mas_u[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)<=11)){//объект карты
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-14,20,29);
								g.drawImage(labuda,i-sx*20,j-14,Graphics.LEFT | Graphics.TOP);
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)>11)){//высокий объект карты
								int sx=mas_t[x][y]%100-20;
								g.setClip(i,j-25,20,50);
								g.drawImage(labuda2,i-sx*20,j-25,Graphics.LEFT | Graphics.TOP);
							}
							if(((mas_t[x][y]/100)==3)&(mas_v[x][y]==1)){//крыса
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-5,20,20);
								g.drawImage(krisa,i-mas_m[sx].xclip,j-5-mas_m[sx].yclip,Graphics.LEFT | Graphics.TOP);
							}
							if(((mas_t[x][y]/100)==4)&(mas_v[x][y]==1)){//стич
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-7,15,22);
								if(mas_s[sx].typeu==4){
									g.drawImage(stitch,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
								if(mas_s[sx].typeu==5){
									g.drawImage(stitch1,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
								if(mas_s[sx].typeu==6){
									g.drawImage(stitch2,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
							}
						}
						// x1, y1 is the monster's starting cell for the animation; its tile
						// position anchors the sliding sprite.
						if((kris_hod>=0)&(x1==x)&(y1==y)){
							idvig=i;
							jdvig=j;
						}
					}
					x++;
					// The sliding sprite is drawn after later tiles too, and only while the cell
					// tested is visible.
					if(((idvig>=0)&(x>=0)&(x<=xlev)&(y>=0)&(y<=ylev))&&(mas_v[x][y]==1)){
						int cli=0;
						// Frames 0 and 2 use column 0 of the monster's row and frames 1 and 3 use
						// column 20, which gives a two-frame gait. mas_m[monstr].yclip is the
						// facing row set by Ukus or Dvigaem_krisu.
						if((kris_hod==0)|(kris_hod==2)){cli=0;}
						else if((kris_hod==1)|(kris_hod==3)){cli=20;}
						g.setClip(idvig+kris_x,jdvig-5+kris_y,20,20);
						g.drawImage(krisa,idvig+kris_x-cli,jdvig+kris_y-5-mas_m[monstr].yclip,Graphics.LEFT | Graphics.TOP);
						// The bite's number sits at xudar, yudar from the monster's tile, on a 14
						// × 9 plate, and the tens digit is skipped below 10. For 17, the 1 is
						// drawn 13 px and the 7 is drawn 7 px left of that point; it shows on
						// frames 1 to 3.
						if(udar>0){
							g.setClip(idvig+xudar-14,jdvig+yudar-9,14,9);
							g.drawImage(cifr,idvig+xudar-14-60,jdvig+yudar-9,Graphics.LEFT | Graphics.TOP);
							if(udar/10!=0){ 
								alf(g,udar/10,idvig+xudar-13,jdvig+yudar-8);}
							alf(g,udar%10,idvig+xudar-7,jdvig+yudar-8);
						}
					}
				}
				y++;
				x=xcenter-kolx/2;
			}
		}
		if(kflag==-2){//атака стича
			x=xcenter-kolx/2;
			y=ycenter-koly/2;
			int idvig=-100,jdvig=-100;
			for (int j = -7; j <=gy-25; j=j+15) {
				for (int i = -10; i <=gx; i=i+20) {
					// The same partial redraw as the monster mode: a full frame on frame 0, then
					// only the three columns around x1.
					if((kris_hod==0)|(x1==x)|(x1+1==x)|(x1-1==x)){
						int xclip=20,yclip=0;
						if((x<0)|(y<0)|(x>xlev)|(y>ylev)){
							xclip=40;yclip=0;
						}
						else if((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev)){
							if(mas_z[x][y]==0){xclip=20;yclip=0;}
							if(mas_z[x][y]==1){xclip=0;yclip=0;}
							if(mas_z[x][y]==2){xclip=20;yclip=15;}
							if(mas_z[x][y]==3){xclip=0;yclip=15;}
							if(mas_z[x][y]==4){xclip=20;yclip=30;}
							if(mas_z[x][y]==5){xclip=0;yclip=30;}
						}
						if(xclip==40){
							g.setClip(i, j, 20, 15);
							g.setColor(1,31,13);
							g.fillRect(i,j,20,15);
						}
						else {
							g.setClip(i, j, 20, 15);
							g.drawImage(loka,i-xclip,j-yclip,Graphics.LEFT | Graphics.TOP);
						}
						if(((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev))&&(mas_t[x][y]>99)){
							if((mas_t[x][y]/100-1)==0){//Солдат
								int sx=mas_t[x][y]%100;
								if(mas_u[sx].xclip<60){
									g.setClip(i+2,j-7,15,22);
									g.drawImage(soldat,i+2-mas_u[sx].xclip,j-7-mas_u[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}								
								else{
									g.setClip(i,j-7,20,22);
									g.drawImage(soldat,i-mas_u[sx].xclip,j-7-mas_u[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)<=11)){//объект карты
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-14,20,29);
								g.drawImage(labuda,i-sx*20,j-14,Graphics.LEFT | Graphics.TOP);
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)>11)){//высокий объект карты
								int sx=mas_t[x][y]%100-20;
								g.setClip(i,j-25,20,50);
								g.drawImage(labuda2,i-sx*20,j-25,Graphics.LEFT | Graphics.TOP);
							}
							if(((mas_t[x][y]/100)==3)&(mas_v[x][y]==1)){//крыса
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-5,20,20);
								g.drawImage(krisa,i-mas_m[sx].xclip,j-5-mas_m[sx].yclip,Graphics.LEFT | Graphics.TOP);
							}
							if(((mas_t[x][y]/100)==4)&(mas_v[x][y]==1)){//стич
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-7,15,22);
								if(mas_s[sx].typeu==4){
									g.drawImage(stitch,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
								if(mas_s[sx].typeu==5){
									g.drawImage(stitch1,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
								if(mas_s[sx].typeu==6){
									g.drawImage(stitch2,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,Graphics.LEFT | Graphics.TOP);
								}
							}
						}
						if((kris_hod>=0)&(x1==x)&(y1==y)){
							idvig=i;
							jdvig=j;
						}
					}
					x++;
					// The animated building is drawn from x1, y1 plus kris_x, kris_y. stit selects
					// the building, and its typeu selects the image.
					if((idvig>=0)&(x>=0)&(x<=xlev)&(y>=0)&(y<=ylev)){
						int cli=0;
						// Buildings alternate between frame columns 0 and 15, on even and odd
						// frames.
						if((kris_hod==0)|(kris_hod==2)){cli=0;}
						else if((kris_hod==1)|(kris_hod==3)){cli=15;}
						g.setClip(idvig+kris_x,jdvig-7+kris_y,15,22);
						if(mas_s[stit].typeu==4){
							g.drawImage(stitch,idvig+kris_x-cli,jdvig-7-mas_s[stit].yclip+kris_y,Graphics.LEFT | Graphics.TOP);
						}
						if(mas_s[stit].typeu==5){
							g.drawImage(stitch1,idvig+kris_x-cli,jdvig-7-mas_s[stit].yclip+kris_y,Graphics.LEFT | Graphics.TOP);
						}
						if(mas_s[stit].typeu==6){
							g.drawImage(stitch2,idvig+kris_x-cli,jdvig-7-mas_s[stit].yclip+kris_y,Graphics.LEFT | Graphics.TOP);
						}
					}
				}
				y++;
				x=xcenter-kolx/2;
			}
		}
		
		// Overlay pass over the same tiles in the same order, drawn after the map pass so these
		// marks stay on top.
		x=xcenter-kolx/2;
		y=ycenter-koly/2;
		for (int j = -7; j <=gy-25; j=j+15) {
			for (int i = -10; i <=gx; i=i+20) {
				if((kflag==1)|(kflag==2)){
					// In modes 1 and 2, kflag becomes 2 when the crosshair covers a soldier,
					// monster or building, and 1 otherwise. The test is repeated for every tile
					// and gives the same result each time.
					if((mas_t[xpricel][ypricel]/100==3)|(mas_t[xpricel][ypricel]/100==4)|(mas_t[xpricel][ypricel]/100==1)){kflag=2;}
					else kflag=1;
					if((xpricel==x)&(ypricel==y)){
						// Cursor frame: column 0 in mode 1, and 45 over a target in mode 2.
						int cli=60;
						if(kflag==1){cli=0;}
						if(kflag==2){
							if((mas_t[xpricel][ypricel]/100==3)|(mas_t[xpricel][ypricel]/100==4)|(mas_t[xpricel][ypricel]/100==1)){cli=45;}
							else cli=15;
						}
						g.setClip(i+3,j-3,15,15);
						g.drawImage(kursor,i+3-cli,j-3,Graphics.LEFT | Graphics.TOP);
					}
				}
				// A 14 × 2 green bar under the tile marks the selected soldier: the cell whose
				// code is 100 + unitn.
				if(((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev))&&((mas_t[x][y]%100==unitn)&(mas_t[x][y]/100==1))){
					g.setClip(i+3,j+13,14,2);
					g.setColor(146,252,2);
					g.fillRect(i+3,j+13,14,2);
				}
				// During a shot, odd frames show the muzzle flash at the shooter, and even frames
				// show the damage number at the hit cell further below.
				int vspyshka=kris_hod%2;
				if((kflag==-5)&((vspyshka==1))&(x<=xlev)&(x>=0)&(y<=ylev)&(y>=0)){
					int nomer=mas_t[x][y]%100;
					if(((mas_t[x][y]/100)==1)&(nomer==unitn)){
						// ogon frames are 9 × 6 px at offsets 0 to 63, in the order up, down,
						// left, right, up-left, up-right, down-right, down-left, chosen from the
						// shooter's facing row yclip.
						if(mas_u[unitn].xclip<60){
							if(mas_u[unitn].yclip==0){
								//top
								g.setClip(i+10,j-9,9,6);
								g.drawImage(ogon,i+10,j-9,Graphics.LEFT | Graphics.TOP);
							}
							if(mas_u[unitn].yclip==22){
								//bottom
								g.setClip(i+5,j+6,9,6);
								g.drawImage(ogon,i+5-9,j+6,Graphics.LEFT | Graphics.TOP);
							}
							if(mas_u[unitn].yclip==154){
								//left
								g.setClip(i-7,j,9,6);
								g.drawImage(ogon,i-7-18,j,Graphics.LEFT | Graphics.TOP);
							}
							if(mas_u[unitn].yclip==132){
								//right
								g.setClip(i+15,j,9,6);
								g.drawImage(ogon,i+15-27,j,Graphics.LEFT | Graphics.TOP);
							}
							if(mas_u[unitn].yclip==66){
								//top-left
								g.setClip(i-6, j-6, 9, 6);
								g.drawImage(ogon,i-6-36, j-6, Graphics.LEFT | Graphics.TOP);
							}
							if(mas_u[unitn].yclip==44){
								//top-right
								g.setClip(i+10, j-4, 9, 6);
								g.drawImage(ogon,i+10-45, j-4, Graphics.LEFT | Graphics.TOP);
							}
							if(mas_u[unitn].yclip==88){
								//bottom-right
								g.setClip(i+12, j+8, 9, 6);
								g.drawImage(ogon,i+12-54, j+8, Graphics.LEFT | Graphics.TOP);
							}
							if(mas_u[unitn].yclip==110){
								//bottom-left
								g.setClip(i-5, j+6, 9, 6);
								g.drawImage(ogon,i-5-63, j+6, Graphics.LEFT | Graphics.TOP);
							}
						}
						else{
							// Soldiers with xclip 60 use the same frames placed further from the
							// tile, since that sprite is 20 px wide.
							if(mas_u[unitn].xclip==60){
								if(mas_u[unitn].yclip==0){
									//top
									g.setClip(i+10,j-9,9,6);
									g.drawImage(ogon,i+10,j-9,Graphics.LEFT | Graphics.TOP);
								}
								if(mas_u[unitn].yclip==22){
									//bottom
									g.setClip(i+8,j+16,9,6);
									g.drawImage(ogon,i+8-9,j+16,Graphics.LEFT | Graphics.TOP);
								}
								if(mas_u[unitn].yclip==154){
									//left
									g.setClip(i-12,j+5,9,6);
									g.drawImage(ogon,i-12-18,j+5,Graphics.LEFT | Graphics.TOP);
								}
								if(mas_u[unitn].yclip==132){
									//right
									g.setClip(i+21,j+5,9,6);
									g.drawImage(ogon,i+21-27,j+5,Graphics.LEFT | Graphics.TOP);
								}
								if(mas_u[unitn].yclip==66){
									//top-left
									g.setClip(i-9, j-4, 9, 6);
									g.drawImage(ogon,i-9-36, j-4, Graphics.LEFT | Graphics.TOP);
								}
								if(mas_u[unitn].yclip==44){
									//top-right
									g.setClip(i+17, j-4, 9, 6);
									g.drawImage(ogon,i+17-45, j-4, Graphics.LEFT | Graphics.TOP);
								}
								if(mas_u[unitn].yclip==88){
									//bottom-right
									g.setClip(i+17, j+12, 9, 6);
									g.drawImage(ogon,i+17-54, j+12, Graphics.LEFT | Graphics.TOP);
								}
								if(mas_u[unitn].yclip==110){
									//bottom-left
									g.setClip(i-6, j+13, 9, 6);
									g.drawImage(ogon,i-6-63, j+13, Graphics.LEFT | Graphics.TOP);
								}
							}
						}
					}
				}
				// A building's blow lands on frame 1. The flash follows its facing, and udar is
				// subtracted from the soldier whose code is at x2, y2 (the cell Vid_stitch chose)
				// on every paint call while kris_hod is 1 and udar is above 0. A soldier at 0 or
				// below gets the dead frame xclip 80.
				if((kflag==-2)&(kris_hod==1)&(udar>0)&(x<=xlev)&(x>=0)&(y<=ylev)&(y>=0)){
					if((mas_s[stit].xmas==x)&(mas_s[stit].ymas==y)){
						if(mas_s[stit].yclip==22){
							g.setClip(i+7, j-11, 9, 6);
							g.drawImage(ogon,i+8, j-11-6, Graphics.LEFT | Graphics.TOP);
						}
						if(mas_s[stit].yclip==0){
							g.setClip(i+8, j+6, 9, 6);
							g.drawImage(ogon,i+8-9, j+6-6, Graphics.LEFT | Graphics.TOP);
						}
						if(mas_s[stit].yclip==44){
							g.setClip(i-5, j-7, 9, 6);
							g.drawImage(ogon,i-5-18, j-7-6, Graphics.LEFT | Graphics.TOP);
						}
						if(mas_s[stit].yclip==66){
							g.setClip(i+14, j-7, 9, 6);
							g.drawImage(ogon,i+14-27, j-7-6, Graphics.LEFT | Graphics.TOP);
						}
						if(mas_s[stit].yclip==88){
							g.setClip(i-4, j-10, 9, 6);
							g.drawImage(ogon,i-4-36, j-10-6, Graphics.LEFT | Graphics.TOP);
						}
						if(mas_s[stit].yclip==110){
							g.setClip(i+14, j-10, 9, 6);
							g.drawImage(ogon,i+14-45, j-10-6, Graphics.LEFT | Graphics.TOP);
						}
						if(mas_s[stit].yclip==154){
							g.setClip(i+14, j-3, 9, 6);
							g.drawImage(ogon,i+14-54, j-3-6, Graphics.LEFT | Graphics.TOP);
						}
						if(mas_s[stit].yclip==132){
							g.setClip(i-4, j-3, 9, 6);
							g.drawImage(ogon,i-4-63, j-3-6, Graphics.LEFT | Graphics.TOP);
						}
						// The soldier is found through the code at x2, y2, so its index is the
						// last two digits of that code.
						mas_u[mas_t[x2][y2]%100].hits=mas_u[mas_t[x2][y2]%100].hits-udar;
						if(mas_u[mas_t[x2][y2]%100].hits<=0){
							mas_u[mas_t[x2][y2]%100].xclip=80;
						}
					}
				}
				// Frame 2 shows the building's damage number over the target, while the target
				// still has hits above 0.
				if((kflag==-2)&(kris_hod==2)&(udar>0)&(x<=xlev)&(x>=0)&(y<=ylev)&(y>=0)){
					if((x2==x)&(y2==y)&(mas_u[mas_t[x2][y2]%100].hits>0)){
						g.setClip(i+14,j-9,14,9);
						g.drawImage(cifr,i+14-60,j-9,Graphics.LEFT | Graphics.TOP);
						if(udar/10!=0){ 
							alf(g,udar/10,i+15,j-8);}
						alf(g,udar%10,i+21,j-8);
					}
				}
				// Damage is subtracted here, inside paint, on every call where kflag is -5,
				// kris_hod is even and not 2, and the target still has hits above 0. Once a target
				// reaches 0, hits becomes 0, so neither the number nor any further subtraction
				// happens.
				if((kflag==-5)&(kris_hod%2==0)&(kris_hod!=2)&(x<=xlev)&(x>=0)&(y<=ylev)&(y>=0)&(x==xpopal)&(y==ypopal)){
					int hits=0;
					if(mas_t[x][y]/100==1){
						hits=mas_u[mas_t[x][y]%100].hits;
					}
					else if(mas_t[x][y]/100==3){
						hits=mas_m[mas_t[x][y]%100].hits;
					}
					else if(mas_t[x][y]/100==4){
						hits=mas_s[mas_t[x][y]%100].hits;
					}
					if((udar>0)&(hits>0)){
						g.setClip(i+14,j-9,14,9);
						g.drawImage(cifr,i+14-60,j-9,Graphics.LEFT | Graphics.TOP);
						if(udar/10!=0){ 
							alf(g,udar/10,i+15,j-8);}
						alf(g,udar%10,i+21,j-8);
						// Every soldier on the hit cell loses udar, and any soldier at 0 or below,
						// on that cell or not, switches to the dead frame xclip 80. Dead monsters
						// get frame (40, 0) and dead buildings frame (30, 0).
						if(popal==1){//по солдатам
							for(int b1=0;b1<=u;b1++){
								if((mas_u[b1].xmas==xpopal)&(mas_u[b1].ymas==ypopal)){
									mas_u[b1].hits=mas_u[b1].hits-udar;
								}
								if(mas_u[b1].hits<=0){
									mas_u[b1].xclip=80;
								}
							}
						}
						if(popal==3){//по крысам
							for(int b1=0;b1<=m;b1++){
								if((mas_m[b1].xmas==xpopal)&(mas_m[b1].ymas==ypopal)){
									mas_m[b1].hits=mas_m[b1].hits-udar;
								}
								if(mas_m[b1].hits<=0){
									mas_m[b1].xclip=40;
									mas_m[b1].yclip=0;
								}
							}
						}
						if(popal==4){//по стичам
							for(int b1=0;b1<=s;b1++){
								if((mas_s[b1].xmas==xpopal)&(mas_s[b1].ymas==ypopal)){
									mas_s[b1].hits=mas_s[b1].hits-udar;
								}
								if(mas_s[b1].hits<=0){
									mas_s[b1].xclip=30;
									mas_s[b1].yclip=0;
								}
							}
						}
					}
				}
				x++;
			}
			y++;
			x=xcenter-kolx/2;
		}
				
				
				
						// Count of visible living enemies from Vidimost, drawn at the bottom right
						// on a plate 9 px wide for one digit or 14 px wide for two.
						if(mvid>0){
				int w=0;
				if(mvid/10!=0){ w=14;}
				else w=9;
				
				g.setClip(gx-w+1,gy-36,w,9);
				g.drawImage(cifr,gx-15-60,gy-36,Graphics.LEFT | Graphics.TOP);
				if(mvid/10!=0){ 
					alf(g,mvid/10,gx-14,gy-35);}
				alf(g,mvid%10,gx-7,gy-35);
			}
		// The panel spans the bottom 24 px: the strip is tiled first, then the panel image, the
		// health bar, the portrait and the numbers are drawn on top.
		g.setClip(0, 0, gx, gy);
		for(int i=120;i<gx+10;i=i+2){
			// Anchored at its right, the strip is tiled every 2 px from x 120 to the right edge.
			g.drawImage(bottom_bg, i, gy, Graphics.RIGHT | Graphics.BOTTOM);
		}
		// The panel image is anchored at the bottom-left and covers the left end of the tiled
		// strip.
		g.drawImage(bottom, 0, gy, Graphics.LEFT | Graphics.BOTTOM);
		
		g.setColor(1,31,13);
		// The health bar is covered from its top by 21 - hits*21/100 px of background. 100 hits
		// cover 0 px, 60 hits cover 21 - 12 = 9 px, and 0 hits cover all 21.
		g.fillRect(90,gy-23,5,21-(mas_u[unitn].hits*21/100));
		// Portraits are 21 px squares, ten to a row: index 12 draws column 2 of the second row, 42
		// px across and 21 px down.
		int s1=mas_u[unitn].avatar,s2=0;
		if(s1>9){
			s1=s1%10;
			s2=21;
		}
		g.setClip(97,gy-23,21,21);
		g.drawImage(avatar,97-s1*21,gy-23-s2,Graphics.LEFT | Graphics.TOP);
		
		if((kflag==-5)|(kflag>=0)){//оружие, очки действия и патроны
			g.setClip(13, gy-24, 59, 25);
			// fire doubles as the icon offset, since the weapon icons are 25 px apart in the fire
			// image. Outside mode -5 and the modes 0 and up, the icon at 75 is shown with no
			// numbers.
			g.drawImage(fire,13,gy-24-mas_u[unitn].fire,Graphics.LEFT | Graphics.TOP);
			g.setColor(188,255,155);
			g.setClip(0,gy-24,gx,24);
			// alf draws one digit, so od and patron appear as two digits, tens first; values from
			// 0 to 99 come out right.
			alf(g,mas_u[unitn].od/10,60,gy-10);
			alf(g,mas_u[unitn].od%10,65,gy-10);
			alf(g,mas_u[unitn].patron/10,24,gy-10);
			alf(g,mas_u[unitn].patron%10,29,gy-10);
		}
		else {
			g.setClip(13, gy-24, 59, 25);
			g.drawImage(fire,13,gy-24-75,Graphics.LEFT | Graphics.TOP);
		}
		
		if(kflag==3){//курсор в нижнем меню
			// Menu cursor positions 1 to 4 sit at x 1, 37, 73 and 100 along the panel; any other
			// mouse value draws it at x 0.
			int cli=0;
			if(mouse==1){
				cli=1;
			}
			else if(mouse==2){
				cli=37;
			}
			else if(mouse==3){
				cli=73;
			}
			else if(mouse==4){
				cli=100;
			}
			g.setClip(cli, gy-12, 15, 15);
			g.drawImage(kursor,cli-30,gy-12,Graphics.LEFT | Graphics.TOP);
		}
		
		// Soldier 0 down means the mission is lost. The top part of winend is shown on a red
		// frame, and clearing gogame stops run's loop at its next check.
		if(mas_u[0].hits<=0){
			g.setClip(gx/2-57,gy/2-42,114,84);
			g.setColor(157,8,13);
			g.fillRect(gx/2-57,gy/2-42,114,84);
			g.setClip(gx/2-55,gy/2-40,110,80);
			g.drawImage(winend,gx/2-55,gy/2-40,Graphics.LEFT | Graphics.TOP);
			gogame=false;
		}
		// Win check: when no monster and no building up to m and s has hits above 0, the lower
		// part of winend (from 80 px) is shown and viigrish records the level. Both end checks run
		// on every paint call.
		int flag_m=0;
		for(int i=0;i<=m;i++){
			if(mas_m[i].hits>0){flag_m=1;}
		}
		for(int i=0;i<=s;i++){
			if(mas_s[i].hits>0){flag_m=1;}
		}
		if(flag_m==0){
			g.setClip(gx/2-57,gy/2-42,114,84);
			g.setColor(157,8,13);
			g.fillRect(gx/2-57,gy/2-42,114,84);
			g.setClip(gx/2-55,gy/2-40,110,80);
			g.drawImage(winend,gx/2-55,gy/2-40-80,Graphics.LEFT | Graphics.TOP);
			viigrish=lev;
			gogame=false;
		}
		}

	/**
	 * Marks the cells the selected soldier can walk to with its current points by adding 1 to
	 * their mas_z value. Odd values are first turned back to even, so the result depends only on
	 * the soldier's cell and od, and repeated calls from paint leave mas_z unchanged. The wave
	 * moves eight ways through cells whose mas_t is below 100, one ring per 5 points: od 20 gives
	 * 4 rings.
	 */
	void OpredVid() {
	int i, j, p, hod, Newmas, Oldmas;
	// k: 99 marks a free cell not reached yet, 100 a blocked one, and smaller values the ring that
	// reached it. The grid is 100 × 100 but only map cells are set, so a neighbour just past xlev
	// or ylev reads 0 and is never entered.
	int[][] k = new int[100][100];
	// OldFront holds the cells reached in the previous ring (last index Oldmas), and NewFront
	// collects the ring being built (count Newmas).
	int[][] NewFront = new int[100][2];
	int[][] OldFront = new int[100][2];

	for (i = 0; i <= xlev; i++) {
		for (j = 0; j <= ylev; j++) {
			// Clears the highlight left by the previous call before marking again.
			if (mas_z[i][j] == 5 | mas_z[i][j] == 3 | mas_z[i][j] == 1) {
				mas_z[i][j]--;
			}
		}
	}

	Newmas = 0;
	Oldmas = 0;
	// Rings available: 5 action points per step, so od 23 gives 4 and od 4 gives none, leaving
	// only the soldier's own cell marked.
	hod = mas_u[unitn].od / 5;
	for (i = 0; i <= xlev; i++) {
		for (j = 0; j <= ylev; j++) {
			if (mas_t[i][j] < 100) {
				k[i][j] = 99;
			} else {
				k[i][j] = 100;
			}
		}
	}
	// The soldier's own cell is ring 0 and is highlighted too, even though its code would mark it
	// blocked.
	k[mas_u[unitn].xmas][mas_u[unitn].ymas] = 0;
	mas_z[mas_u[unitn].xmas][mas_u[unitn].ymas]++;
	OldFront[0][0] = mas_u[unitn].xmas;
	OldFront[0][1] = mas_u[unitn].ymas;
	// Cells first reached in ring i get k = i and are highlighted once, because k no longer reads
	// 99 afterwards.
	for (i = 1; i <= hod; i++) {
		for (j = 0; j <= Oldmas; j++) {
			if (OldFront[j][0] - 1 >= 0
					&& k[OldFront[j][0] - 1][OldFront[j][1]] == 99) {
				mas_z[OldFront[j][0] - 1][OldFront[j][1]]++;
				k[OldFront[j][0] - 1][OldFront[j][1]] = i;
				NewFront[Newmas][0] = OldFront[j][0] - 1;
				NewFront[Newmas][1] = OldFront[j][1];
				Newmas++;
			}
			if (OldFront[j][0] + 1 <= xlev
					&& k[OldFront[j][0] + 1][OldFront[j][1]] == 99) {
				mas_z[OldFront[j][0] + 1][OldFront[j][1]]++;
				k[OldFront[j][0] + 1][OldFront[j][1]] = i;
				NewFront[Newmas][0] = OldFront[j][0] + 1;
				NewFront[Newmas][1] = OldFront[j][1];
				Newmas++;
			}
			if (OldFront[j][1] - 1 >= 0
					&& k[OldFront[j][0]][OldFront[j][1] - 1] == 99) {
				mas_z[OldFront[j][0]][OldFront[j][1] - 1]++;
				k[OldFront[j][0]][OldFront[j][1] - 1] = i;
				NewFront[Newmas][0] = OldFront[j][0];
				NewFront[Newmas][1] = OldFront[j][1] - 1;
				Newmas++;
			}
			if (OldFront[j][1] + 1 <= ylev
					&& k[OldFront[j][0]][OldFront[j][1] + 1] == 99) {
				mas_z[OldFront[j][0]][OldFront[j][1] + 1]++;
				k[OldFront[j][0]][OldFront[j][1] + 1] = i;
				NewFront[Newmas][0] = OldFront[j][0];
				NewFront[Newmas][1] = OldFront[j][1] + 1;
				Newmas++;
			}
			if (OldFront[j][0] - 1 >= 0 & OldFront[j][1] - 1 >= 0
					&& k[OldFront[j][0] - 1][OldFront[j][1] - 1] == 99) {
				mas_z[OldFront[j][0] - 1][OldFront[j][1] - 1]++;
				k[OldFront[j][0] - 1][OldFront[j][1] - 1] = i;
				NewFront[Newmas][0] = OldFront[j][0] - 1;
				NewFront[Newmas][1] = OldFront[j][1] - 1;
				Newmas++;
			}
			if (OldFront[j][0] + 1 >= 0 & OldFront[j][1] - 1 >= 0
					&& k[OldFront[j][0] + 1][OldFront[j][1] - 1] == 99) {
				mas_z[OldFront[j][0] + 1][OldFront[j][1] - 1]++;
				k[OldFront[j][0] + 1][OldFront[j][1] - 1] = i;
				NewFront[Newmas][0] = OldFront[j][0] + 1;
				NewFront[Newmas][1] = OldFront[j][1] - 1;
				Newmas++;
			}
			if (OldFront[j][0] - 1 >= 0 & OldFront[j][1] + 1 >= 0
					&& k[OldFront[j][0] - 1][OldFront[j][1] + 1] == 99) {
				mas_z[OldFront[j][0] - 1][OldFront[j][1] + 1]++;
				k[OldFront[j][0] - 1][OldFront[j][1] + 1] = i;
				NewFront[Newmas][0] = OldFront[j][0] - 1;
				NewFront[Newmas][1] = OldFront[j][1] + 1;
				Newmas++;
			}
			if (OldFront[j][0] + 1 >= 0 & OldFront[j][1] + 1 >= 0
					&& k[OldFront[j][0] + 1][OldFront[j][1] + 1] == 99) {
				mas_z[OldFront[j][0] + 1][OldFront[j][1] + 1]++;
				k[OldFront[j][0] + 1][OldFront[j][1] + 1] = i;
				NewFront[Newmas][0] = OldFront[j][0] + 1;
				NewFront[Newmas][1] = OldFront[j][1] + 1;
				Newmas++;
			}
		}
		// NewFront becomes the next OldFront. With no new cells, Oldmas becomes -1 and the
		// remaining rings do nothing.
		for (p = 0; p <= Newmas - 1; p++) {
			OldFront[p][0] = NewFront[p][0];
			OldFront[p][1] = NewFront[p][1];
			NewFront[p][0] = 0;
			NewFront[p][1] = 0;
		}
		Oldmas = Newmas - 1;
		Newmas = 0;
	}
}

	/**
	 * Finds a walking path from x1, y1 to x2, y2 and writes it to sdvig as start, each middle
	 * cell, goal, then the -1 end mark. A wave spreads from the goal over free cells until it
	 * reaches the start, and the path is read back from the start along ring numbers that fall by
	 * 1 per step, so it has the fewest eight-way steps. It also clears the odd mas_z highlight
	 * values.
	 */
	void Dvig() {
			// Every row gets the end mark first, so whatever the path length, the row after the
			// goal reads -1.
			for (int q = 0; q <= 99; q++) {
				sdvig[q][0] = -1;
				sdvig[q][1] = -1;
			}
			int i, j, p, m, Newmas, Oldmas, k1, k2, sd;
			for (i = 0; i <= xlev; i++) {
				for (j = 0; j <= ylev; j++) {
					if (mas_z[i][j] == 5 | mas_z[i][j] == 3 | mas_z[i][j] == 1) {
						mas_z[i][j]--;
					}
				}
			}
			int[][] k = new int[100][100];
			int[][] NewFront = new int[100][2];
			int[][] OldFront = new int[100][2];
			Newmas = 0;
			Oldmas = 0;
			for (i = 0; i <= xlev; i++) {
				for (j = 0; j <= ylev; j++) {
					if (mas_t[i][j] < 100) {
						k[i][j] = 99;
					} else {
						k[i][j] = 100;
					}
				}
			}
			// The wave starts at the goal, so the start gets the largest number and each step of
			// the read-back moves one ring closer to the goal.
			k[x2][y2] = 0;
			OldFront[0][0] = x2;
			OldFront[0][1] = y2;
			i = 1;
			// Runs until the start cell has a ring number, that is, until its k is no longer 99.
			while (k[x1][y1] == 99) {
				for (j = 0; j <= Oldmas; j++) {
					if (OldFront[j][0] - 1 >= 0
							&& k[OldFront[j][0] - 1][OldFront[j][1]] == 99) {
						k[OldFront[j][0] - 1][OldFront[j][1]] = i;
						NewFront[Newmas][0] = OldFront[j][0] - 1;
						NewFront[Newmas][1] = OldFront[j][1];
						Newmas++;
					}
					if (OldFront[j][0] + 1 <= xlev
							&& k[OldFront[j][0] + 1][OldFront[j][1]] == 99) {
						k[OldFront[j][0] + 1][OldFront[j][1]] = i;
						NewFront[Newmas][0] = OldFront[j][0] + 1;
						NewFront[Newmas][1] = OldFront[j][1];
						Newmas++;
					}
					if (OldFront[j][1] - 1 >= 0
							&& k[OldFront[j][0]][OldFront[j][1] - 1] == 99) {
						k[OldFront[j][0]][OldFront[j][1] - 1] = i;
						NewFront[Newmas][0] = OldFront[j][0];
						NewFront[Newmas][1] = OldFront[j][1] - 1;
						Newmas++;
					}
					if (OldFront[j][1] + 1 <= ylev
							&& k[OldFront[j][0]][OldFront[j][1] + 1] == 99) {
						k[OldFront[j][0]][OldFront[j][1] + 1] = i;
						NewFront[Newmas][0] = OldFront[j][0];
						NewFront[Newmas][1] = OldFront[j][1] + 1;
						Newmas++;
					}
					if (OldFront[j][0] - 1 >= 0 & OldFront[j][1] - 1 >= 0
							&& k[OldFront[j][0] - 1][OldFront[j][1] - 1] == 99) {
						k[OldFront[j][0] - 1][OldFront[j][1] - 1] = i;
						NewFront[Newmas][0] = OldFront[j][0] - 1;
						NewFront[Newmas][1] = OldFront[j][1] - 1;
						Newmas++;
					}
					if (OldFront[j][0] + 1 <= xlev & OldFront[j][1] - 1 >= 0
							&& k[OldFront[j][0] + 1][OldFront[j][1] - 1] == 99) {
						k[OldFront[j][0] + 1][OldFront[j][1] - 1] = i;
						NewFront[Newmas][0] = OldFront[j][0] + 1;
						NewFront[Newmas][1] = OldFront[j][1] - 1;
						Newmas++;
					}
					if (OldFront[j][0] - 1 >= 0 & OldFront[j][1] + 1 <= ylev
							&& k[OldFront[j][0] - 1][OldFront[j][1] + 1] == 99) {
						k[OldFront[j][0] - 1][OldFront[j][1] + 1] = i;
						NewFront[Newmas][0] = OldFront[j][0] - 1;
						NewFront[Newmas][1] = OldFront[j][1] + 1;
						Newmas++;
					}
					if (OldFront[j][0] + 1 <= xlev & OldFront[j][1] + 1 <= ylev
							&& k[OldFront[j][0] + 1][OldFront[j][1] + 1] == 99) {
						k[OldFront[j][0] + 1][OldFront[j][1] + 1] = i;
						NewFront[Newmas][0] = OldFront[j][0] + 1;
						NewFront[Newmas][1] = OldFront[j][1] + 1;
						Newmas++;
					}
				}
				// Cleared NewFront rows are set to -1 here, unlike the 0 used in OpredVid.
				for (p = 0; p <= Newmas - 1; p++) {
					OldFront[p][0] = NewFront[p][0];
					OldFront[p][1] = NewFront[p][1];
					NewFront[p][0] = -1;
					NewFront[p][1] = -1;
				}
				Oldmas = Newmas - 1;
				Newmas = 0;
				i++;
				if (OldFront[0][0] == -1) {
					break;
				}
			}
			// walk back from (x1, y1) along decreasing wave numbers to build the path
			sd = 0;
			sdvig[sd][0] = x1;
			sdvig[sd][1] = y1;
			// Walks ring numbers from the start's value down to 0, each step taking a neighbour
			// numbered one less. A later matching test overwrites k1, k2, so ties go to up (y -
			// 1), then down, left, right, then the diagonals. At m = 0 no neighbour reads -1, so
			// the row after the goal gets -1, -1. Example: a start two rings from the goal gives
			// start, middle, goal, end mark.
			for (m = k[x1][y1]; m >= 0; m--) {
				k1 = -1;
				k2 = -1;
				if (x1 - 1 >= 0 & y1 - 1 >= 0 && k[x1 - 1][y1 - 1] == m - 1) {
					k1 = x1 - 1;
					k2 = y1 - 1;
				}
				if (x1 + 1 <= xlev & y1 + 1 <= ylev
						&& k[x1 + 1][y1 + 1] == m - 1) {
					k1 = x1 + 1;
					k2 = y1 + 1;
				}
				if (x1 - 1 >= 0 & y1 + 1 <= ylev
						&& k[x1 - 1][y1 + 1] == m - 1) {
					k1 = x1 - 1;
					k2 = y1 + 1;
				}
				if (x1 + 1 <= xlev & y1 - 1 >= 0
						&& k[x1 + 1][y1 - 1] == m - 1) {
					k1 = x1 + 1;
					k2 = y1 - 1;
				}
				if (x1 + 1 <= xlev && k[x1 + 1][y1] == m - 1) {
					k1 = x1 + 1;
					k2 = y1;
				}
				if (x1 - 1 >= 0 && k[x1 - 1][y1] == m - 1) {
					k1 = x1 - 1;
					k2 = y1;
				}
				if (y1 + 1 <= ylev && k[x1][y1 + 1] == m - 1) {
					k1 = x1;
					k2 = y1 + 1;
				}
				if (y1 - 1 >= 0 && k[x1][y1 - 1] == m - 1) {
					k1 = x1;
					k2 = y1 - 1;
				}
				sd++;
				sdvig[sd][0] = k1;
				sdvig[sd][1] = k2;
				x1 = k1;
				y1 = k2;
			}

		}

        /*волновой поиск пути от (x1,y1) к ближайшей клетке с юнитом, путь пишется в sdvig*/
        void Dvig_kris(){
		// Unwritten rows read -1; Dvigaem_krisu takes row 1 as the first step, so -1 there means
		// no move.
		for(int q=0;q<=99;q++){
			sdvig[q][0]=(-1);sdvig[q][1]=(-1);
		}
		int[][] NewFront = new int[100][2];
		int[][] k = new int[100][100];
		int[][] OldFront = new int[100][2];
		int NewMas=0,OldMas=0;
		int i=1,j=0,m,p;
		boolean end_poisk=false;
		// x2 stays -1 unless a soldier is found. When one is, it is the free cell next to that
		// soldier where the monster would stop.
		x2=-1;y2=-1;
		// Free cells (mas_t below 100) are 99 and occupied ones 100, so the wave never enters a
		// soldier's cell, while the tests below still see soldiers by reading mas_t directly.
		for(i=0;i<=xlev;i++){
			for(j=0;j<=ylev;j++){
				if(mas_t[i][j]<100){
					k[i][j]=99;
				}else{
					k[i][j]=100;
				}
			}			
		}
		// The monster's cell is ring 0; run cleared its code before the call, and it is set to 0
		// here regardless.
		k[x1][y1]=0;
		i=1;
		OldFront[0][0]=x1;OldFront[0][1]=y1;
			// For each front cell the eight neighbours are checked in order; the first one that
			// holds a soldier ends the search with x2, y2 set to that front cell. The break leaves
			// only the loop over the front, and end_poisk then stops the wave loop.
			while(end_poisk==false){
				for(j=0;j<=OldMas;j++){

					if(OldFront[j][0]-1>=0){
						// A soldier next to a front cell is tested before that neighbour is
						// queued, so the monster stops beside the soldier instead of entering its
						// cell.
						if(mas_t[OldFront[j][0]-1][OldFront[j][1]]/100==1){
							x2=OldFront[j][0];
							y2=OldFront[j][1];
							end_poisk=true;
							break;
						}
						if(k[OldFront[j][0]-1][OldFront[j][1]]==99){
							k[OldFront[j][0]-1][OldFront[j][1]]=i;
							NewFront[NewMas][0]=OldFront[j][0]-1;
							NewFront[NewMas][1]=OldFront[j][1];
							NewMas++;
						}
					}

					if(OldFront[j][0]+1<=xlev){
						if(mas_t[OldFront[j][0]+1][OldFront[j][1]]/100==1){
							x2=OldFront[j][0];
							y2=OldFront[j][1];
							end_poisk=true;
							break;
						}
						if(k[OldFront[j][0]+1][OldFront[j][1]]==99){
							k[OldFront[j][0]+1][OldFront[j][1]]=i;
							NewFront[NewMas][0]=OldFront[j][0]+1;
							NewFront[NewMas][1]=OldFront[j][1];
							NewMas++;
						}
					}
					if(OldFront[j][1]-1>=0){
						if(mas_t[OldFront[j][0]][OldFront[j][1]-1]/100==1){
							x2=OldFront[j][0];
							y2=OldFront[j][1];
							end_poisk=true;
							break;
						}
						if(k[OldFront[j][0]][OldFront[j][1]-1]==99){
							k[OldFront[j][0]][OldFront[j][1]-1]=i;
							NewFront[NewMas][0]=OldFront[j][0];
							NewFront[NewMas][1]=OldFront[j][1]-1;
							NewMas++;
						}
					}
				
					if(OldFront[j][1]+1<=ylev){
						if(mas_t[OldFront[j][0]][OldFront[j][1]+1]/100==1){
							x2=OldFront[j][0];
							y2=OldFront[j][1];
							end_poisk=true;
							break;
						}
						if(k[OldFront[j][0]][OldFront[j][1]+1]==99){
							k[OldFront[j][0]][OldFront[j][1]+1]=i;
							NewFront[NewMas][0]=OldFront[j][0];
							NewFront[NewMas][1]=OldFront[j][1]+1;
							NewMas++;
						}
					}
					
				
					if(OldFront[j][0]-1>=0 & OldFront[j][1]-1>=0){
						if(mas_t[OldFront[j][0]-1][OldFront[j][1]-1]/100==1){
							x2=OldFront[j][0];
							y2=OldFront[j][1];
							end_poisk=true;
							break;
						}
						if(k[OldFront[j][0]-1][OldFront[j][1]-1]==99){
							k[OldFront[j][0]-1][OldFront[j][1]-1]=i;
							NewFront[NewMas][0]=OldFront[j][0]-1;
							NewFront[NewMas][1]=OldFront[j][1]-1;
							NewMas++;
						}
					}
				
					if(OldFront[j][0]+1<=xlev & OldFront[j][1]-1>=0){
						if(mas_t[OldFront[j][0]+1][OldFront[j][1]-1]/100==1){
							x2=OldFront[j][0];
							y2=OldFront[j][1];
							end_poisk=true;
							break;
						}
						if(k[OldFront[j][0]+1][OldFront[j][1]-1]==99){
							k[OldFront[j][0]+1][OldFront[j][1]-1]=i;
							NewFront[NewMas][0]=OldFront[j][0]+1;
							NewFront[NewMas][1]=OldFront[j][1]-1;
							NewMas++;
						}
					}
				
					if(OldFront[j][0]-1>=0 & OldFront[j][1]+1<=ylev){
						if(mas_t[OldFront[j][0]-1][OldFront[j][1]+1]/100==1){
							x2=OldFront[j][0];
							y2=OldFront[j][1];
							end_poisk=true;
							break;
						}
						if(k[OldFront[j][0]-1][OldFront[j][1]+1]==99){
							k[OldFront[j][0]-1][OldFront[j][1]+1]=i;
							NewFront[NewMas][0]=OldFront[j][0]-1;
							NewFront[NewMas][1]=OldFront[j][1]+1;
							NewMas++;
						}
					}
				
					if(OldFront[j][0]+1<=xlev & OldFront[j][1]+1<=ylev){
						if(mas_t[OldFront[j][0]+1][OldFront[j][1]+1]/100==1){
							x2=OldFront[j][0];
							y2=OldFront[j][1];
							end_poisk=true;
							break;
						}
						if(k[OldFront[j][0]+1][OldFront[j][1]+1]==99){
							k[OldFront[j][0]+1][OldFront[j][1]+1]=i;
							NewFront[NewMas][0]=OldFront[j][0]+1;
							NewFront[NewMas][1]=OldFront[j][1]+1;
							NewMas++;
						}
					}
	
				}
				for(p=0;p<=NewMas-1;p++){
					OldFront[p][0]=NewFront[p][0];
					OldFront[p][1]=NewFront[p][1];
					NewFront[p][0]=-1;
					NewFront[p][1]=-1;
				}
				OldMas=NewMas-1;
				NewMas=0;
				i++;
				// An empty front means no soldier can be reached. Row 1 is marked -1 so the
				// monster stays where it is.
				if(OldMas==-1){
					end_poisk=true;
					sdvig[1][0]=-1;
				}
			}	
			// The path is written by ring number: the stop cell goes to row k[x2][y2] and each
			// earlier cell to the row below it, down to row 0, the monster's own cell. For a stop
			// cell in ring 3, rows 0 to 3 are filled and row 4 stays -1. Ties go to the last
			// matching test, as in Dvig.
			if(x2>=0 & y2>=0){
				sdvig[k[x2][y2]][0]=x2;sdvig[k[x2][y2]][1]=y2;
				m=k[x2][y2];
				// Each pass finds a neighbour one ring closer to the monster; the last matching
				// test wins, with straight steps tested after diagonals.
				while(m-1>=0){
					int k1=-1;int k2=-1;
					if(x2-1>=0 & y2-1>=0 && k[x2-1][y2-1]==m-1){
						k1=x2-1;k2=y2-1;
					}
					if(x2+1<=xlev & y2+1<=ylev && k[x2+1][y2+1]==m-1){
						k1=x2+1;k2=y2+1;
					}
					if(x2-1>=0 & y2+1<=ylev && k[x2-1][y2+1]==m-1){
						k1=x2-1;k2=y2+1;
					}
					if(x2+1<=xlev & y2-1>=0 && k[x2+1][y2-1]==m-1){
						k1=x2+1;k2=y2-1;
					}
					if(x2+1<=xlev && k[x2+1][y2]==m-1){
						k1=x2+1;k2=y2;
					}
					if(x2-1>=0 && k[x2-1][y2]==m-1){
						k1=x2-1;k2=y2;
					}
					if(y2+1<=ylev && k[x2][y2+1]==m-1){
						k1=x2;k2=y2+1;
					}
					if(y2-1>=0 && k[x2][y2-1]==m-1){
						k1=x2;k2=y2-1;
					}
					sdvig[m-1][0]=k1;sdvig[m-1][1]=k2;
					x2=k1;y2=k2;
					m--;
				}
			}else{
				sdvig[1][0]=-1;
			}
	}
    /*отрисовка кинжала*/
	public void Ukus(int slip){
		// Bite of mas_m[monstr] toward side slip, using the same codes as fl in run. Four frames
		// lunge 5 then 10 px across, or 3 then 7 px up or down, and come back halfway. Damage is
		// rolled on frame 1 and subtracted on frame 2 from any soldier on the bitten cell. x1, y1
		// is the monster's cell, and its code is written back at the end.
		udar=0;
		// -300 keeps the number off screen unless frame 1 finds a soldier on the bitten side.
		xudar=-300;yudar=-300;
		kris_hod=0;
		mas_m[monstr].yclip=slip;
		udar=0;
		// Frames 0 to 3, each followed by a repaint and a sleep of speed milliseconds.
		while(kris_hod<=3){
			if(slip == 0){
				if(kris_hod==0){kris_x=0;kris_y=0;}else if(kris_hod==1){kris_x=0;kris_y=3;}else if(kris_hod==2){kris_x=0;kris_y=7;}else if(kris_hod==3){kris_x=0;kris_y=3;}
			}
			if(slip == 20){
				if(kris_hod==0){kris_x=0;kris_y=0;}else if(kris_hod==1){kris_x=0;kris_y=-3;}else if(kris_hod==2){kris_x=0;kris_y=-7;}else if(kris_hod==3){kris_x=0;kris_y=-3;}
			}
			if(slip == 40){
				if(kris_hod==0){kris_x=0;kris_y=0;}else if(kris_hod==1){kris_x=-5;kris_y=0;}else if(kris_hod==2){kris_x=-10;kris_y=0;}else if(kris_hod==3){kris_x=-5;kris_y=0;}
			}
			if(slip == 60){
				if(kris_hod==0){kris_x=0;kris_y=0;}else if(kris_hod==1){kris_x=5;kris_y=0;}else if(kris_hod==2){kris_x=10;kris_y=0;}else if(kris_hod==3){kris_x=5;kris_y=0;}
			}
			if(slip == 80){
				if(kris_hod==0){kris_x=0;kris_y=0;}else if(kris_hod==1){kris_x=-5;kris_y=-3;}else if(kris_hod==2){kris_x=-10;kris_y=-7;}else if(kris_hod==3){kris_x=-5;kris_y=-3;}
			}
			if(slip == 100){
				if(kris_hod==0){kris_x=0;kris_y=0;}else if(kris_hod==1){kris_x=5;kris_y=-3;}else if(kris_hod==2){kris_x=10;kris_y=-7;}else if(kris_hod==3){kris_x=5;kris_y=-3;}
			}
			if(slip == 120){
				if(kris_hod==0){kris_x=0;kris_y=0;}else if(kris_hod==1){kris_x=-5;kris_y=3;}else if(kris_hod==2){kris_x=-10;kris_y=7;}else if(kris_hod==3){kris_x=-5;kris_y=3;}
			}
			if(slip == 140){
				if(kris_hod==0){kris_x=0;kris_y=0;}else if(kris_hod==1){kris_x=5;kris_y=3;}else if(kris_hod==2){kris_x=10;kris_y=7;}else if(kris_hod==3){kris_x=5;kris_y=3;}
			}
			// Frame 1 rolls the damage and places its number next to the soldier on the bitten
			// side.
			if(kris_hod==1){
				Random rand = new Random();
				// & 0x7fffffff clears the sign bit, so udar % 10 is 0 to 9 and the bite deals 15
				// to 24.
				udar=rand.nextInt() & 0x7fffffff;
				udar=udar%10+15;
				// xudar, yudar place the number beside the soldier: -20 px when the soldier is to
				// the left and 50 px when to the right, -15 px above and 15 px below.
				for(int i=0;i<=u;i++){
					if(slip==0 & mas_u[i].xmas==x1 & mas_u[i].ymas==y1+1 & mas_u[i].hits>=0){
						xudar=0;yudar=15;
					}else if(slip==20 & mas_u[i].xmas==x1 & mas_u[i].ymas==y1-1 & mas_u[i].hits>=0){
						xudar=0;yudar=-15;
					}else if(slip==40 & mas_u[i].xmas==x1-1 & mas_u[i].ymas==y1 & mas_u[i].hits>=0){
						xudar=-20;yudar=0;
					}else if(slip==60 & mas_u[i].xmas==x1+1 & mas_u[i].ymas==y1 & mas_u[i].hits>=0){
						xudar=50;yudar=0;
					}else if(slip==80 & mas_u[i].xmas==x1-1 & mas_u[i].ymas==y1-1 & mas_u[i].hits>=0){
						xudar=-20;yudar=-15;
					}else if(slip==100 & mas_u[i].xmas==x1+1 & mas_u[i].ymas==y1-1 & mas_u[i].hits>=0){
						xudar=50;yudar=-15;
					}else if(slip==120 & mas_u[i].xmas==x1-1 & mas_u[i].ymas==y1+1 & mas_u[i].hits>=0){
						xudar=-20;yudar=15;
					}else if(slip==140 & mas_u[i].xmas==x1+1 & mas_u[i].ymas==y1+1 & mas_u[i].hits>=0){
						xudar=50;yudar=15;
					}
				}
				if(xudar==-100){udar=0;}
			}
			// Frame 2 applies the blow to each soldier on the bitten cell, whatever its hits. Any
			// soldier at 0 or below then gets the dead frame xclip 80.
			if(kris_hod==2){
				for(int i=0;i<=u;i++){
					if(slip==0 & mas_u[i].xmas==x1 & mas_u[i].ymas==y1+1){
						mas_u[i].hits-=udar;
					}else if(slip==20 & mas_u[i].xmas==x1 & mas_u[i].ymas==y1-1){
						mas_u[i].hits-=udar;
					}else if(slip==40 & mas_u[i].xmas==x1-1 & mas_u[i].ymas==y1){
						mas_u[i].hits-=udar;
					}else if(slip==60 & mas_u[i].xmas==x1+1 & mas_u[i].ymas==y1){
						mas_u[i].hits-=udar;
					}else if(slip==80 & mas_u[i].xmas==x1-1 & mas_u[i].ymas==y1-1){
						mas_u[i].hits-=udar;
					}else if(slip==100 & mas_u[i].xmas==x1+1 & mas_u[i].ymas==y1-1){
						mas_u[i].hits-=udar;
					}else if(slip==120 & mas_u[i].xmas==x1-1 & mas_u[i].ymas==y1+1){
						mas_u[i].hits-=udar;
					}else if(slip==140 & mas_u[i].xmas==x1+1 & mas_u[i].ymas==y1+1){
						mas_u[i].hits-=udar;
					}
					if(mas_u[i].hits<=0){
						mas_u[i].xclip=80;
					}
				}
			}
			canvas.repaint();
			try {Thread.sleep(speed);} catch (InterruptedException e) {
			}
			kris_hod++;
			// udar is cleared after the last frame so a later paint does not draw the number.
			if(kris_hod>=4){udar=0;}
		}mas_m[monstr].xmas=x1;mas_m[monstr].ymas=y1;mas_t[x1][y1]=300+monstr;
	}

	/**
	 * Moves mas_m[monstr] one cell along the path from Dvig_kris, from x1, y1 to sdvig row 1, with
	 * a four-frame slide of 5, 10 and 15 px across and 3, 7 and 11 px up or down. The frames are
	 * shown only when the start or end cell is visible. With no path the monster keeps its cell,
	 * and its code is written back.
	 */
	public void Dvigaem_krisu()
	{
	// Dvig_kris overwrites x2, y2 with the stop cell beside a soldier; they are replaced below by
	// the first step.
	Dvig_kris();
	
	kris_hod=0;
	// Row 1 is the first step, since row 0 is the monster's own cell.
	x2 = sdvig[1][0];
	y2 = sdvig[1][1];
	// No path: the code cleared by run is restored and nothing is animated.
	if(x2 == -1)
	{
	mas_m[monstr].xmas = x1;
	mas_m[monstr].ymas = y1;
	mas_t[x1][y1]= 300 + monstr;
	return;
	}
	
	// Facing toward the first step, with the same krisa rows as run's bite test; the last matching
	// test wins.
	int fl = 0;
	if (((x1+1<=xlev))&((x1+1 == x2)&(y1 == y2))) fl = 60;
		if (((x1-1>=0))&((x1-1 == x2)&(y1 == y2))) fl = 40;
		if (((y +1<=ylev))&((x1 == x2)&(y1+1 == y2))) fl = 00;
			if (((y1-1>=0))&((x1 == x2)&(y1-1 == y2))) fl = 20;
				if (((x1+1<=xlev)&(y1+1<=ylev))&((x1+1 == x2)&(y1+1 == y2))) fl = 140;
					if (((x1-1>=0)&(y1-1>=0))&((x1-1 == x2)&(y1-1 == y2))) fl = 80;
						if (((x1-1>=0)&(y1+1<=ylev))&((x1-1 == x2)&(y1+1 == y2))) fl = 120;
							if (((x1+1<=xlev)&(y1-1>=0))&((x1+1 == x2)&(y1-1 == y2))) fl = 100;
	
	mas_m[monstr].yclip = fl;							
								
	kris_hod = 0;
	
	// Four frames with offsets growing toward the next cell; frame 3 is 15 px across or 11 px
	// vertically.
	for(kris_hod=0; kris_hod <= 3; kris_hod++)
	{			
		if (fl == 0){ 
			if (kris_hod == 0){ kris_x = 0; kris_y = 0;}
			else if(kris_hod == 1){ kris_x = 0; kris_y = 3;}
			else if(kris_hod == 2){ kris_x = 0; kris_y = 7;}
			else if(kris_hod == 3){ kris_x = 0; kris_y = 11;}
		}
		if (fl == 20){ 		
			if (kris_hod == 0){ kris_x = 0; kris_y = 0;}
			else if(kris_hod == 1){ kris_x = 0; kris_y = -3;}
			else if(kris_hod == 2){ kris_x = 0; kris_y = -7;}
			else if(kris_hod == 3){ kris_x = 0; kris_y = -11;}		 
		}
		if (fl == 40){ 
			if (kris_hod == 0){ kris_x = 0; kris_y = 0;}
			else if(kris_hod == 1){ kris_x = -5; kris_y = 0;}
			else if(kris_hod == 2){ kris_x = -10; kris_y = 0;}
			else if(kris_hod == 3){ kris_x = -15; kris_y = 0;}
		}
		if (fl == 60){ 
			if (kris_hod == 0){ kris_x = 0; kris_y = 0;}
			else if(kris_hod == 1){ kris_x = 5; kris_y = 0;}
			else if(kris_hod == 2){ kris_x = 10; kris_y = 0;}
			else if(kris_hod == 3){ kris_x = 15; kris_y = 0;}
		}
		if (fl == 80){ 
			if (kris_hod == 0){ kris_x = 0; kris_y = 0;}
			else if(kris_hod == 1){ kris_x = -5; kris_y = -3;}
			else if(kris_hod == 2){ kris_x = -10; kris_y = -7;}
			else if(kris_hod == 3){ kris_x = -15; kris_y = -11;}
		}
		if (fl == 100){ 
			if (kris_hod == 0){ kris_x = 0; kris_y = 0;}
			else if(kris_hod == 1){ kris_x = 5; kris_y = -3;}
			else if(kris_hod == 2){ kris_x = 10; kris_y = -7;}
			else if(kris_hod == 3){ kris_x = 15; kris_y = -11;}
		}
		if (fl == 120){ 
			if (kris_hod == 0){ kris_x = 0; kris_y = 0;}
			else if(kris_hod == 1){ kris_x = -5; kris_y = 3;}
			else if(kris_hod == 2){ kris_x = -10; kris_y = 7;}
			else if(kris_hod == 3){ kris_x = -15; kris_y = 11;}
		}
		if (fl == 140){ 
			if (kris_hod == 0){ kris_x = 0; kris_y = 0;}
			else if(kris_hod == 1){ kris_x = 5; kris_y = 3;}
			else if(kris_hod == 2){ kris_x = 10; kris_y = 7;}
			else if(kris_hod == 3){ kris_x = 15; kris_y = 11;}
		}
	
	// A move out of sight skips the repaint and the sleep, so hidden monsters move without delay.
	if((mas_v[x1][y1] == 1)|(mas_v[x2][y2] == 1))
	{
		canvas.repaint();
			try {Thread.sleep(speed);} catch(InterruptedException e){} 	
	}
	
	}
	// The new cell gets the monster's code; the old one was cleared in run before the call.
	mas_m[monstr].xmas = sdvig[1][0];
	mas_m[monstr].ymas = sdvig[1][1];
	mas_t[sdvig[1][0]][sdvig[1][1]] = 300 + monstr;
	}
 
	
	
	
	
	
	
	
	
/**
 * Fires the selected soldier's weapon at the crosshair. A wave from the crosshair over all cells,
 * walls included, is read back from the shooter into sdvig as a line, and the first occupied cell
 * after the shooter becomes the hit cell. The animation then runs frame by frame, rolling damage
 * on even frames that paint subtracts. When it ends, ammo and od are spent and kflag becomes 2.
 */
public void Vistrel()
	{
		// popal stays -1 when no occupied cell lies on the line.
		popal = -1;
		x2 = xpricel;
		y2 = ypricel;
		x1 = mas_u[unitn].xmas;
		y1 = mas_u[unitn].ymas;
		
		// Every row starts as the end mark, so the row after the crosshair reads -1 once the line
		// is written.
		for (int q=0; q<=99; q++)
		{
			sdvig[q][0] = -1;
			sdvig[q][1] = -1;
		}
		
		int k[][]=new int[100][100]; //  MASSIV ,  gde khranitsia prizhak metki
		
		// The wave crosses walls, so on a 40 × 40 map one ring can hold up to 152 cells.
		int NewFront[][] = new int[160][2];
		int Newmas=0;  
		int OldFront[][] = new int[160][2];
		int Oldmas=0;    
	       // Every map cell is 99 here, so nothing on the map shapes the line; only cells beyond
	       // xlev or ylev read 0 and are skipped.
	       for(int i=0; i<=xlev; i++)
	         for(int j=0; j<=ylev; j++)
	           k[i][j]=99;
	       k[xpricel][ypricel]=0;
	       OldFront[0][0]=xpricel;
	       OldFront[0][1]=ypricel;
	       int i=1;
						
						
	       // Stops once the shooter's cell is reached.
	       while((k[x1][y1]==99))   {
	    	   
	    	   
	               for(int j=0;j<=Oldmas;j++)
                {
	                  if(((OldFront[j][0]-1)>=0)&&(k[OldFront[j][0]-1][OldFront[j][1]]==99))
	                  {
	                	  k[OldFront[j][0]-1][OldFront[j][1]]=i;                       //   koordinata front
	                	  NewFront[Newmas][0]=OldFront[j][0]-1;
	                	  NewFront[Newmas][1]=OldFront[j][1];
	                	  Newmas++;
	                       }
	                  if(((OldFront[j][0]+1)<=xlev)&&(k[OldFront[j][0]+1][OldFront[j][1]]==99))
	                  {
	            		k[OldFront[j][0]+1][OldFront[j][1]]=i;
	            		 NewFront[Newmas][0]=OldFront[j][0]+1;
	            		 NewFront[Newmas][1]=OldFront[j][1];
	            		Newmas++;
	            	   }
	                  if(((OldFront[j][1]-1)>=0)&&(k[OldFront[j][0]][OldFront[j][1]-1]==99))
	                  	{k[OldFront[j][0]][OldFront[j][1]-1]=i;
	                  	  NewFront[Newmas][0]=OldFront[j][0];
	                	  NewFront[Newmas][1]=OldFront[j][1]-1;
	                  	Newmas++;
	                  	}
	                  if(((OldFront[j][1]+1)<=ylev)&&(k[OldFront[j][0]][OldFront[j][1]+1]==99))
	                  	{k[OldFront[j][0]][OldFront[j][1]+1]=i;
	                  	  NewFront[Newmas][0]=OldFront[j][0];
		                  NewFront[Newmas][1]=OldFront[j][1]+1;
	                  	Newmas++;
	                  	}
	                  
	                  if(((OldFront[j][0]-1)>=0)&
	                     ((OldFront[j][1]-1)>=0)
	                     &&(k[OldFront[j][0]-1][OldFront[j][1]-1]==99))
	                  	{k[OldFront[j][0]-1][OldFront[j][1]-1]=i;
	                  	  NewFront[Newmas][0]=OldFront[j][0]-1;
		                  NewFront[Newmas][1]=OldFront[j][1]-1;
	                  	Newmas++;
	                  	}
	                  if(((OldFront[j][0]+1)<=xlev)&
	                      ((OldFront[j][1]-1)>=0)&&(k[OldFront[j][0]+1][OldFront[j][1]-1]==99))
	                  	{k[OldFront[j][0]+1][OldFront[j][1]-1]=i;
	                  	  NewFront[Newmas][0]=OldFront[j][0]+1;
		                  NewFront[Newmas][1]=OldFront[j][1]-1;
	                  	Newmas++;
	                  	}
	                  if(((OldFront[j][0]-1)>=0)&
	                      ((OldFront[j][1]+1)<=ylev)&&(k[OldFront[j][0]-1][OldFront[j][1]+1]==99))
	                  	{k[OldFront[j][0]-1][OldFront[j][1]+1]=i;
	                  	  NewFront[Newmas][0]=OldFront[j][0]-1;
		                  NewFront[Newmas][1]=OldFront[j][1]+1;
	                  	Newmas++;
	                  	}
	                  if(((OldFront[j][0]+1)<=xlev)&
	                      ((OldFront[j][1]+1)<=ylev)&&(k[OldFront[j][0]+1][OldFront[j][1]+1]==99))
	                  	{k[OldFront[j][0]+1][OldFront[j][1]+1]=i;
	                  	  NewFront[Newmas][0]=OldFront[j][0]+1;
		                  NewFront[Newmas][1]=OldFront[j][1]+1;
	                  	Newmas++;
	                  	}
						
	               }
	               for(int p=0;p<=Newmas-1;p++)
	               {
	                 OldFront[p][0]=NewFront[p][0];  //    NewFront->       Oldfront  
	                 OldFront[p][1]=NewFront[p][1];
	                 NewFront[p][0]=-1;
	                 NewFront[p][1]=-1;
	               }
	                  
	                       Oldmas=Newmas-1;
	                       Newmas=0;
	                       i++;
	            }
	
	
        
        int sd=0;
        int m = 0,k1 = 0, k2 = 0;
        
        
        // Read-back from the shooter, as in Dvig: row 0 is the shooter, and ties go to y - 1, then
        // y + 1, x - 1, x + 1, then the diagonals. The row after the crosshair stays -1.
        sdvig[sd][0] = x1;
		sdvig[sd][1] = y1;
        // The loop ends past ring 0, where no neighbour reads -1, which writes the end mark after
        // the crosshair.
        for (m=k[x1][y1]; m>=0; m=m-1)  {
        	k1 = -1;
        	k2 = -1;
if((((x1-1>=0)&(y1-1>=0))) &&(k[x1-1][y1-1]==m-1)) {
	k1=x1-1; k2=y1-1;}					//vverkh vlevo
if((((x1+1<=xlev)&(y1+1<=ylev)))&&(k[x1+1][y1+1]==m-1))   {				//vniz vpravo
	k1=x1+1; k2=y1+1;}

if((((x1-1>=0)&(y1+1<=ylev))) &&(k[x1-1][y1+1]==m-1)) {				
	k1=x1-1; k2=y1+1;}					//vniz vlevo
if((((x1+1<=xlev)&(y1-1>=0))) &&(k[x1+1][y1-1]==m-1)) {				//vverkh vpravo
	k1=x1+1; k2=y1-1;}					

	if((x1+1<=xlev)&&(k[x1+1][y1]==m-1)) {				//vpravo
	k1=x1+1; k2=y1;}
	
	if((x1-1>=0)&&(k[x1-1][y1]==m-1))   //vlevo
	{k1=x1-1; k2=y1;}
	
	if((y1+1<=ylev)&&(k[x1][y1+1]==m-1))    //vniz
	{k1=x1; k2=y1+1;}						
	  
	if((y1-1>=0)&&(k[x1][y1-1]==m-1)) //vverkh
	{k1=x1; k2=y1-1;}						
   
	sd++;
	sdvig[sd][0] = k1;
	sdvig[sd][1] = k2;
	x1=k1; y1=k2;
        }
	
        
        // Scanning starts at row 1 to skip the shooter's own cell. It stops at the first map
        // object, soldier, monster or building; the crosshair cell is the last one checked, and a
        // soldier in the way is hit like any other target.
        int kletka=1;
        xpopal = -1;
        ypopal = -1;
        
        do{
        	
        	// A map object stops the shot, but later only soldiers, monsters and buildings get a
        	// damage roll.
        	if((mas_t[sdvig[kletka][0]][sdvig[kletka][1]]/100)==2)
        	{popal = 2;
        	xpopal = sdvig[kletka][0];
            ypopal = sdvig[kletka][1];
        	break;}							///   stena
        	if((mas_t[sdvig[kletka][0]][sdvig[kletka][1]]/100)==1)
        	{popal = 1;
        	xpopal = sdvig[kletka][0];
            ypopal = sdvig[kletka][1];
        	break;}
        	if((mas_t[sdvig[kletka][0]][sdvig[kletka][1]]/100)==3)
        	{popal = 3;
        	xpopal = sdvig[kletka][0];
            ypopal = sdvig[kletka][1];
        	break;}							///   monstr
        	if((mas_t[sdvig[kletka][0]][sdvig[kletka][1]]/100)==4)
        	{popal = 4;
        	xpopal = sdvig[kletka][0];
            ypopal = sdvig[kletka][1];
        	break;}
        	kletka++;
        	}while(sdvig[kletka][0]!=-1);
	
	
	
	//  Poisk konchen
	
	
	
	// Dvigaem
	
	
	
	kris_hod=2;
	// kris_hod runs from 2, and the loop ends when it is set to 100 after the weapon's frames are
	// done.
	while(kris_hod<=99)
	{	
		// netsionnim tol'ko odin raz
		if(kris_hod == 2)
		{
			// On the first frame the shooter turns toward the first line cell, using the same
			// facing codes as run's walking step.
			int fl=-1;
			if (((sdvig[0][0]+1<=xlev))&(((sdvig[0][0]+1) == sdvig[1][0])&(sdvig[0][1] == sdvig[1][1]) )) fl = 132;
				if (((sdvig[0][0]-1>=0))&(((sdvig[0][0]-1) == sdvig[1][0])&(sdvig[0][1] == sdvig[1][1]))) fl = 154;
					if (((sdvig[0][1]+1<=ylev))&((sdvig[0][0] == sdvig[1][0])&(sdvig[0][1]+1 == sdvig[1][1]))) fl = 22;
						if (((sdvig[0][1]-1>=0))&((sdvig[0][0] == sdvig[1][0])&(sdvig[0][1]-1 == sdvig[1][1]))) fl = 0;
							if (((sdvig[0][0]+1<=xlev)&(sdvig[0][1]+1<=ylev))&(((sdvig[0][0]+1) == sdvig[1][0])&((sdvig[0][1]+1) == sdvig[1][1]))) fl = 88;
								if (((sdvig[0][0]-1>=0)&(sdvig[0][1]-1>=0))&(((sdvig[0][0]-1) == sdvig[1][0])&((sdvig[0][1]-1) == sdvig[1][1]))) fl = 66;
									if (((sdvig[0][0]-1>=0)&(sdvig[0][1]+1<=ylev))&(((sdvig[0][0]-1) == sdvig[1][0])&((sdvig[0][1]+1) == sdvig[1][1]))) fl = 110;
										if (((sdvig[0][0]+1<=xlev)&(sdvig[0][1]-1>=0))&(((sdvig[0][0]+1) == sdvig[1][0])&((sdvig[0][1]-1) == sdvig[1][1]))) fl = 44;
			
			
			mas_u[unitn].yclip = fl;	
				
		}
		udar = 0;
		// Damage is rolled only when the line ends on a soldier, monster or building; a map object
		// or an empty line gives none.
		if(((popal == 1)|(popal==3)|(popal==4)))
		{
			// proc is the base damage and ctoi the hit chance in percent, higher when the
			// shooter's xclip is 60 or more.
			int proc=0, ctoi=0;
			// A roll of 0 to 99 hits when it is at most ctoi, so ctoi 50 hits on 51 of the 100
			// values. A hit deals proc plus 0 to 4, for example 20 to 24 with fire 25.
			if(mas_u[unitn].fire==00){proc=10; if(mas_u[unitn].xclip<60)ctoi=50;  else ctoi=80;}
			if(mas_u[unitn].fire==25){proc=20; if(mas_u[unitn].xclip<60)ctoi=75;  else ctoi=100;}
			if(mas_u[unitn].fire==50){proc=10; if(mas_u[unitn].xclip<60)ctoi=40;  else ctoi=85;}
			// Rolls fall on the even frames, where paint shows and subtracts udar; the odd frames
			// between them show the muzzle flash.
			if(((kris_hod == 4)|(kris_hod == 6)|(kris_hod == 8)|(kris_hod == 10)|(kris_hod == 12)))
			{
				Random rand2 = new  Random();
				// Masking the sign bit keeps the remainder from 0 to 99.
				int proc_udar= (rand2.nextInt() & Integer.MAX_VALUE)%100;
   				if(proc_udar<=ctoi)
   				udar = (rand2.nextInt() & Integer.MAX_VALUE)%5 + proc;	   			
			}
			
		}
		canvas.repaint();
		try {Thread.sleep(speed);} catch(InterruptedException e){}
			
		// udar goes back to 0 after each frame, so a hit is applied only while its own frame is
		// up.
		udar = 0;
		kris_hod++;
		// Frame counts match the rounds spent: fire 0 stops at 9 after rolls on 4, 6 and 8 and
		// spends 3; fire 25 stops at 5 after one roll and spends 1; fire 50 stops at 13 after five
		// rolls and spends 5.
		if((mas_u[unitn].fire==00)&(kris_hod == 9))
		{kris_hod=100; mas_u[unitn].patron=mas_u[unitn].patron-3;}
		if((mas_u[unitn].fire==25)&(kris_hod == 5))
		{kris_hod=100; mas_u[unitn].patron=mas_u[unitn].patron-1;}
		if((mas_u[unitn].fire==50)&(kris_hod == 13))
		{kris_hod=100; mas_u[unitn].patron=mas_u[unitn].patron-5;}
	} // while
	
	// odu was set by run for this weapon before the call.
	mas_u[unitn].od=mas_u[unitn].od-odu;
	kflag=2;// end voevat
	}

    /**
     * Recomputes mas_v: 1 on each cell within vid steps of a living soldier, -1 elsewhere. It then
     * counts in mvid the living monsters and buildings on visible cells. Walls do not block the
     * wave and it moves eight ways, so sight is a square: vid 7 covers up to 15 × 15 cells around
     * the soldier, clipped to the map.
     */
    void Vidimost() {
        // The count is rebuilt from zero on every call.
        mvid = 0;
        for (int i = 0; i <= xlev; i++) {
            for (int j = 0; j <= ylev; j++) {
                // Every cell starts hidden; a cell seen by several soldiers is simply set to 1
                // again.
                mas_v[i][j] = -1;
            } 
        }
        // Dead soldiers (hits 0 or less) add no sight.
        for (int uni = 0; uni <= u; uni++){
            if (mas_u[uni].hits > 0){
                int hod = mas_u[uni].vid;
                // A fresh grid per soldier. Every map cell starts at 99, so the wave ignores what
                // stands there.
                int[][]k = new int[100][100];
                int[][]NewFront = new int[100][2];
                int Newmas = 0;
                int[][]OldFront = new int[100][2];
                int Oldmas = 0;
                for (int i = 0; i <= xlev; i++){ 
                    for (int j = 0; j <= ylev; j++) {
                        k[i][j] = 99;
                    }
                }
                k[mas_u[uni].xmas][mas_u[uni].ymas] = 0;
                OldFront[0][0] = mas_u[uni].xmas;
                OldFront[0][1] = mas_u[uni].ymas;
                // Ring i of an unblocked eight-way wave has at most 8 × i cells, so the 100-row
                // fronts hold rings up to 12; soldiers here use vid up to 8 and buildings up to
                // 10.
                for (int i = 1; i <= hod; i++){
                        for (int j = 0; j <= Oldmas; j++){
                            if ((OldFront[j][0]-1)>=0)if(k[OldFront[j][0]-1][OldFront[j][1]]==99){k[OldFront[j][0]-1][OldFront[j][1]]=i;NewFront[Newmas][0] = OldFront[j][0]-1;NewFront[Newmas][1] = OldFront[j][1];Newmas++;}
                            if ((OldFront[j][0]+1)<=xlev)if(k[OldFront[j][0]+1][OldFront[j][1]]==99){k[OldFront[j][0]+1][OldFront[j][1]]=i;NewFront[Newmas][0] = OldFront[j][0]+1;NewFront[Newmas][1] = OldFront[j][1];Newmas++;} 
                            if ((OldFront[j][1]-1)>=0)if(k[OldFront[j][0]][OldFront[j][1]-1]==99){k[OldFront[j][0]][OldFront[j][1]-1]=i;NewFront[Newmas][0] = OldFront[j][0];NewFront[Newmas][1] = OldFront[j][1]-1;Newmas++;}
                            if ((OldFront[j][1]+1)<=ylev)if(k[OldFront[j][0]][OldFront[j][1]+1]==99){k[OldFront[j][0]][OldFront[j][1]+1]=i;NewFront[Newmas][0] = OldFront[j][0];NewFront[Newmas][1] = OldFront[j][1]+1;Newmas++;}
                            if((OldFront[j][0]-1)>=0 & (OldFront[j][1]-1)>=0)if(k[OldFront[j][0]-1][OldFront[j][1]-1]==99){k[OldFront[j][0]-1][OldFront[j][1]-1]=i;NewFront[Newmas][0] = OldFront[j][0]-1;NewFront[Newmas][1] = OldFront[j][1]-1;Newmas++;}
                            if((OldFront[j][0]+1)>=0 & (OldFront[j][1]-1)>=0)if(k[OldFront[j][0]+1][OldFront[j][1]-1]==99){k[OldFront[j][0]+1][OldFront[j][1]-1]=i;NewFront[Newmas][0] = OldFront[j][0]+1;NewFront[Newmas][1] = OldFront[j][1]-1;Newmas++;}     
                            if((OldFront[j][0]-1)>=0 & (OldFront[j][1]+1)>=0)if(k[OldFront[j][0]-1][OldFront[j][1]+1]==99){k[OldFront[j][0]-1][OldFront[j][1]+1]=i;NewFront[Newmas][0] = OldFront[j][0]-1;NewFront[Newmas][1] = OldFront[j][1]+1;Newmas++;}
                            if((OldFront[j][0]+1)>=0 & (OldFront[j][1]+1)>=0)if(k[OldFront[j][0]+1][OldFront[j][1]+1]==99){k[OldFront[j][0]+1][OldFront[j][1]+1]=i;NewFront[Newmas][0] = OldFront[j][0]+1;NewFront[Newmas][1] = OldFront[j][1]+1;Newmas++;}             
                        }   
                        // Same front swap as in OpredVid: with no new cells Oldmas becomes -1 and
                        // later rings add nothing.
                        for (int p = 0; p <= Newmas-1; p++){OldFront[p][0] = NewFront[p][0];OldFront[p][1] = NewFront[p][1];NewFront[p][0] = 0;NewFront[p][1] = 0;}
                            Oldmas = Newmas-1;
                            Newmas = 0;
                            
                }
                for (int i = 0; i <= xlev; i++) {
                    for (int j = 0; j <= ylev; j++) {
                        // Cells the wave reached have a ring number other than 99, the soldier's
                        // own cell (0) included.
                        if (k[i][j]!=99)mas_v[i][j] = 1;
                    } 
                }
            }
        }
       // Counted after all soldiers are done, so an enemy seen by two soldiers counts once.
       for (int i = 0; i <= xlev; i++) {
            for (int j = 0; j <= ylev; j++) {
               if(mas_v[i][j]==1){
               // The code's last two digits index mas_m or mas_s, so a dead entry whose code is
               // still on the map is not counted.
               if ((mas_t[i][j] / 100) == 3&&(mas_m[mas_t[i][j] % 100].hits>0)) mvid++;
               if ((mas_t[i][j] / 100) == 4&&(mas_s[mas_t[i][j] % 100].hits>0)) mvid++;
            }
         }
        }
    }
    /**
     * Decides what building sti does next. A wave of radius vid, eight-way and ignoring walls,
     * collects the soldiers in range, up to ten, in x-then-y order. For the first one it reads
     * back a line into sdvig from the building and sets st_vid to 3 when a map object lies on it,
     * or to 2, appending the soldier's cell and setting x2, y2 to it. Once st_vid is 3 it cannot
     * become 2, so the first soldier found decides; with none, st_vid stays 0.
     */
    void Vid_stitch(int sti){ 
                int hod = mas_s[sti].vid;
                // 0 is the answer when no soldier code lies within range.
                st_vid = 0;
                int[][]k = new int[100][100];
                int[][]NewFront = new int[100][2];
                int Newmas = 0;
                int[][]OldFront = new int[100][2];
                int Oldmas = 0;
                for (int i = 0; i <= xlev; i++) 
                { 
                    for (int j = 0; j <= ylev; j++){k[i][j] = 99;}
                }
                k[mas_s[sti].xmas][mas_s[sti].ymas] = 0;
                OldFront[0][0] = mas_s[sti].xmas;
                OldFront[0][1] = mas_s[sti].ymas;
                for (int i = 1; i <= hod; i++){
                    for (int j = 0; j <= Oldmas; j++){
                        if ((OldFront[j][0]-1)>=0)if(k[OldFront[j][0]-1][OldFront[j][1]]==99){k[OldFront[j][0]-1][OldFront[j][1]]=i;NewFront[Newmas][0] = OldFront[j][0]-1;NewFront[Newmas][1] = OldFront[j][1];Newmas++;}
                        if ((OldFront[j][0]+1)<=xlev)if(k[OldFront[j][0]+1][OldFront[j][1]]==99){k[OldFront[j][0]+1][OldFront[j][1]]=i;NewFront[Newmas][0] = OldFront[j][0]+1;NewFront[Newmas][1] = OldFront[j][1];Newmas++;} 
                        if ((OldFront[j][1]-1)>=0)if(k[OldFront[j][0]][OldFront[j][1]-1]==99){k[OldFront[j][0]][OldFront[j][1]-1]=i;NewFront[Newmas][0] = OldFront[j][0];NewFront[Newmas][1] = OldFront[j][1]-1;Newmas++;}
                        if ((OldFront[j][1]+1)<=ylev)if(k[OldFront[j][0]][OldFront[j][1]+1]==99){k[OldFront[j][0]][OldFront[j][1]+1]=i;NewFront[Newmas][0] = OldFront[j][0];NewFront[Newmas][1] = OldFront[j][1]+1;Newmas++;}
                        if((OldFront[j][0]-1)>=0 & (OldFront[j][1]-1)>=0)if(k[OldFront[j][0]-1][OldFront[j][1]-1]==99){k[OldFront[j][0]-1][OldFront[j][1]-1]=i;NewFront[Newmas][0] = OldFront[j][0]-1;NewFront[Newmas][1] = OldFront[j][1]-1;Newmas++;}
                        if((OldFront[j][0]+1)>=0 & (OldFront[j][1]-1)>=0)if(k[OldFront[j][0]+1][OldFront[j][1]-1]==99){k[OldFront[j][0]+1][OldFront[j][1]-1]=i;NewFront[Newmas][0] = OldFront[j][0]+1;NewFront[Newmas][1] = OldFront[j][1]-1;Newmas++;}     
                        if((OldFront[j][0]-1)>=0 & (OldFront[j][1]+1)>=0)if(k[OldFront[j][0]-1][OldFront[j][1]+1]==99){k[OldFront[j][0]-1][OldFront[j][1]+1]=i;NewFront[Newmas][0] = OldFront[j][0]-1;NewFront[Newmas][1] = OldFront[j][1]+1;Newmas++;}
                        if((OldFront[j][0]+1)>=0 & (OldFront[j][1]+1)>=0)if(k[OldFront[j][0]+1][OldFront[j][1]+1]==99){k[OldFront[j][0]+1][OldFront[j][1]+1]=i;NewFront[Newmas][0] = OldFront[j][0]+1;NewFront[Newmas][1] = OldFront[j][1]+1;Newmas++;}             
                    }   
                    for (int p = 0; p <= Newmas-1; p++){OldFront[p][0] = NewFront[p][0];OldFront[p][1] = NewFront[p][1];NewFront[p][0] = 0;NewFront[p][1] = 0;}
                    Oldmas = Newmas-1;
                    Newmas = 0;
                }
                // At most ten targets fit. Every row starts at -1, so the row after the last target
                // is skipped below.
                int st_p [][] = new int[10][2];
                for (int i = 0; i < 10; i++){
                    for (int j = 0; j <= 1; j++){st_p[i][j] = -1;}
                }
                int st_p1 = 0;
                for (int i = 0; i <= xlev; i++) 
                {
                    for (int j = 0; j <= ylev; j++)
                    {
                    	// A soldier counts when its cell has a ring number, that is, lies within
                    	// vid steps.
                    	if(((mas_t[i][j] / 100 == 1)&(k[i][j]!= 99)))
                        {
                            st_vid = 1;
                            st_p[st_p1][0]= i;
                            st_p[st_p1][1]= j;
                            st_p1++;
                                    
                        }
                    }
                }	
                // Candidates are tried in scan order until one gives st_vid 2.
                if (st_vid == 1) 
                {
                    // The loop also visits the row after the last candidate.
                    for (int kolvo_pers = 0; kolvo_pers <= st_p1 & st_vid != 2; kolvo_pers++)
                    {
                        // sdvig is reset for each candidate, so rows not written below read -1.
                        for (int q = 0; q <= 99; q++){sdvig[q][0] = -1; sdvig[q][1] = -1;}
                        x2 = st_p[kolvo_pers][0];
                        y2 = st_p[kolvo_pers][1];
                        // The line runs from the building, row 0, to the cell just before the
                        // soldier; rows are written by ring number, and the soldier's own cell is
                        // added below.
                        if (st_p[kolvo_pers][0]>=0)
                        {
                            // walk back from the target cell towards the source along decreasing distances
                            for (int m1 = k[st_p[kolvo_pers][0]][st_p[kolvo_pers][1]]; (m1-1)>=0; m1--)
                            {
                                int k1 = -1;
                                int k2 = -1;
                                if (((x2 - 1)>=0) & ((y2 - 1)>=0))if (k[x2 - 1][y2 - 1] == m1 - 1){k1 = x2 - 1;k2 = y2 - 1;}
                                if (((x2 + 1)<=xlev) & ((y2 + 1)<=ylev))if (k[x2 + 1][y2 + 1] == m1 - 1){k1 = x2 + 1;k2 = y2 + 1;}
                                if (((x2 - 1)>=0) & ((y2 + 1)<=ylev))if (k[x2 - 1][y2 + 1] == m1 - 1){k1 = x2 - 1;k2 = y2 + 1;}
                                if (((x2 + 1)<=xlev) & ((y2 - 1)>=0))if (k[x2 + 1][y2 - 1] == m1 - 1){k1 = x2 + 1;k2 = y2 - 1;}                     
                                if ((x2 + 1) <=xlev)if (k[x2 + 1][y2] == m1 - 1){k1 = x2 + 1;k2 = y2;}
                                if ((x2 - 1)>=0)if (k[x2 - 1][y2] == m1 - 1){k1 = x2 - 1;k2 = y2;}
                                if ((y2 + 1)<=ylev)if (k[x2][y2 + 1] == m1 - 1){k1 = x2;k2 = y2 + 1;}
                                if ((y2 - 1)>=0)if (k[x2][y2 - 1] == m1 - 1){k1 = x2;k2 = y2 - 1;}
                                sdvig[m1-1][0] = k1;
                                sdvig[m1-1][1] = k2;
                                x2 = k1;
                                y2 = k2;
                            }
                        }
                        // Checked from row 0, the building's own cell, up to the first -1.
                        int kletka = 0;
                        while (sdvig[kletka][0] != -1)
                        {
                            // Any map object on the line blocks the blow.
                            if ((mas_t[sdvig[kletka][0]][sdvig[kletka][1]] / 100) == 2) st_vid = 3;
                            kletka++;
                        }
                        // A clear line: the soldier becomes the last row, so Stitch_udar can read
                        // the facing from rows 0 and 1.
                        if (st_vid == 1)
                        {
                            st_vid = 2;
                            sdvig[kletka][0] = st_p[kolvo_pers][0];
                            sdvig[kletka][1] = st_p[kolvo_pers][1];
                            x2 = st_p[kolvo_pers][0];
                            y2 = st_p[kolvo_pers][1];
                        }
                    }
                }
    }

    /**
     * Moves building sti one cell at random. Up to 25 random draws of 0 to 7 pick a direction
     * whose cell is on the map with mas_t 0. If all miss, every free neighbour is tried in turn
     * and the last free one wins. With no free neighbour it returns without animating. The slide
     * takes four frames of 5, 10 and 15 px across and 3, 7 and 11 px vertically, then the new cell
     * gets code 400 + sti.
     */
    void Stitch_hod(int sti){
        int f=0;
        // cli is the building's row for the chosen side: 0 down, 22 up, 44 left, 66 right, 88
        // up-left, 110 up-right, 132 down-left, 154 down-right.
        int cli=0;//анимированный клип
        x2=-1;y2=-1;
        // Stops at the first draw that lands on a free cell, or after 25 draws.
        while ((x2==-1)&(f<25)){
            Random rand1 = new Random();
            // Masking the sign bit keeps the remainder from 0 to 7, one value per side.
            int napr_rand=(rand1.nextInt() & Integer.MAX_VALUE) % 8;
            if ((napr_rand==0&(mas_s[sti].xmas-1>=0))&&(mas_t[mas_s[sti].xmas-1][mas_s[sti].ymas]==0)){x2=mas_s[sti].xmas-1;y2=mas_s[sti].ymas;cli=44;}
            if ((napr_rand==1&(mas_s[sti].xmas+1<=xlev))&&(mas_t[mas_s[sti].xmas+1][mas_s[sti].ymas]==0)){x2=mas_s[sti].xmas+1;y2=mas_s[sti].ymas;cli=66;}
            if ((napr_rand==2&(mas_s[sti].ymas-1>=0))&&(mas_t[mas_s[sti].xmas][mas_s[sti].ymas-1]==0)){x2=mas_s[sti].xmas;y2=mas_s[sti].ymas-1;cli=22;}
            if ((napr_rand==3&(mas_s[sti].ymas+1<=ylev))&&(mas_t[mas_s[sti].xmas][mas_s[sti].ymas+1]==0)){x2=mas_s[sti].xmas;y2=mas_s[sti].ymas+1;cli=0;}
            if ((napr_rand==4&(mas_s[sti].xmas-1>=0)&(mas_s[sti].ymas-1>=0))&&(mas_t[mas_s[sti].xmas-1][mas_s[sti].ymas-1]==0)){x2=mas_s[sti].xmas-1;y2=mas_s[sti].ymas-1;cli=88;}
            if ((napr_rand==5&(mas_s[sti].xmas+1<=xlev)&(mas_s[sti].ymas+1<=ylev))&&(mas_t[mas_s[sti].xmas+1][mas_s[sti].ymas+1]==0)){x2=mas_s[sti].xmas+1;y2=mas_s[sti].ymas+1;cli=154;}
            if ((napr_rand==6&(mas_s[sti].xmas-1>=0)&(mas_s[sti].ymas+1<=ylev))&&(mas_t[mas_s[sti].xmas-1][mas_s[sti].ymas+1]==0)){x2=mas_s[sti].xmas-1;y2=mas_s[sti].ymas+1;cli=132;}
            if ((napr_rand==7&(mas_s[sti].xmas+1<=xlev)&(mas_s[sti].ymas-1>=0))&&(mas_t[mas_s[sti].xmas+1][mas_s[sti].ymas-1]==0)){x2=mas_s[sti].xmas+1;y2=mas_s[sti].ymas-1;cli=110;}
            f++;
        }//while
        // Fallback order is left, right, up, down, up-left, down-right, down-left, up-right; a
        // later free side overwrites an earlier one.
        if (x2==-1){//если ход не был найден в предыдущем цикле  
            if ((mas_s[sti].xmas-1>=0)&&(mas_t[mas_s[sti].xmas-1][mas_s[sti].ymas]==0)){x2=mas_s[sti].xmas-1;y2=mas_s[sti].ymas;cli=44;}
            if ((mas_s[sti].xmas+1<=xlev)&&(mas_t[mas_s[sti].xmas+1][mas_s[sti].ymas]==0)){x2=mas_s[sti].xmas+1;y2=mas_s[sti].ymas;cli=66;}
            if ((mas_s[sti].ymas-1>=0)&&(mas_t[mas_s[sti].xmas][mas_s[sti].ymas-1]==0)){x2=mas_s[sti].xmas;y2=mas_s[sti].ymas-1;cli=22;}
            if ((mas_s[sti].ymas+1<=ylev)&&(mas_t[mas_s[sti].xmas][mas_s[sti].ymas+1]==0)){x2=mas_s[sti].xmas;y2=mas_s[sti].ymas+1;cli=0;}
            if (((mas_s[sti].xmas-1>=0)&(mas_s[sti].ymas-1>=0))&&(mas_t[mas_s[sti].xmas-1][mas_s[sti].ymas-1]==0)){x2=mas_s[sti].xmas-1;y2=mas_s[sti].ymas-1;cli=88;}
            if (((mas_s[sti].xmas+1<=xlev)&(mas_s[sti].ymas+1<=ylev))&&(mas_t[mas_s[sti].xmas+1][mas_s[sti].ymas+1]==0)){x2=mas_s[sti].xmas+1;y2=mas_s[sti].ymas+1;cli=154;}
            if (((mas_s[sti].xmas-1>=0)&(mas_s[sti].ymas+1<=ylev))&&(mas_t[mas_s[sti].xmas-1][mas_s[sti].ymas+1]==0)){x2=mas_s[sti].xmas-1;y2=mas_s[sti].ymas+1;cli=132;}
            if (((mas_s[sti].xmas+1<=xlev)&(mas_s[sti].ymas-1>=0))&&(mas_t[mas_s[sti].xmas+1][mas_s[sti].ymas-1]==0)){x2=mas_s[sti].xmas+1;y2=mas_s[sti].ymas-1;cli=110;}
        }//end if
        // No free neighbour: the building stays put and spends its 5 points in run all the same.
        if (x2==-1){return;}//если ход не был найден в предыдущих циклах - отмена

        // x1, y1 is where paint draws the slide from.
        x1=mas_s[sti].xmas;y1=mas_s[sti].ymas;
        kris_hod=0;
        // The old cell is cleared before the frames, so paint draws the building only as the
        // moving sprite.
        mas_t[mas_s[sti].xmas][mas_s[sti].ymas]=0;
        mas_s[sti].yclip=cli;
        // stit tells paint which building to draw in mode -2.
        stit=sti;

        // Four frames, 0 to 3, each followed by a repaint and a sleep.
        while (kris_hod <= 3) {
            if (cli == 0) {//вниз  
                if (kris_hod == 0) {
                    kris_x = 0;
                    kris_y = 0;
                }
                else if (kris_hod == 1) {
                    kris_x = 0;
                    kris_y = 3;
                }
                else if (kris_hod == 2) {
                    kris_x = 0;
                    kris_y = 7;
                }
                else if (kris_hod == 3) {
                    kris_x = 0;
                    kris_y = 11;
                }
            }

            if (cli == 22) {//вверх
                if (kris_hod == 0) {
                    kris_x = 0;
                    kris_y = 0;
                }
                else if (kris_hod == 1) {
                    kris_x = 0;
                    kris_y = -3;
                }
                else if (kris_hod == 2) {
                    kris_x = 0;
                    kris_y = -7;
                }
                else if (kris_hod == 3) {
                    kris_x = 0;
                    kris_y = -11;
                }
            }

            if (cli == 44) {//влево
                if (kris_hod == 0) {
                    kris_x = 0;
                    kris_y = 0;
                }
                else if (kris_hod == 1) {
                    kris_x = -5;
                    kris_y = 0;
                }
                else if (kris_hod == 2) {
                    kris_x = -10;
                    kris_y = 0;
                }
                else if (kris_hod == 3) {
                    kris_x = -15;
                    kris_y = 0;
                }
            }

            if (cli == 66) {//вправо  
                if (kris_hod == 0) {
                    kris_x = 0;
                    kris_y = 0;
                }
                else if (kris_hod == 1) {
                    kris_x = 5;
                    kris_y = 0;
                }
                else if (kris_hod == 2) {
                    kris_x = 10;
                    kris_y = 0;
                }
                else if (kris_hod == 3) {
                    kris_x = 15;
                    kris_y = 0;
                }
            }

            if (cli == 88) {//влево вверх  
                if (kris_hod == 0) {
                    kris_x = 0;
                    kris_y = 0;
                }
                else if (kris_hod == 1) {
                    kris_x = -5;
                    kris_y = -3;
                }
                else if (kris_hod == 2) {
                    kris_x = -10;
                    kris_y = -7;
                }
                else if (kris_hod == 3) {
                    kris_x = -15;
                    kris_y = -11;
                }
            }

            if (cli == 110) {//вправо вверх  
                if (kris_hod == 0) {
                    kris_x = 0;
                    kris_y = 0;
                }
                else if (kris_hod == 1) {
                    kris_x = 5;
                    kris_y = -3;
                }
                else if (kris_hod == 2) {
                    kris_x = 10;
                    kris_y = -7;
                }
                else if (kris_hod == 3) {
                    kris_x = 15;
                    kris_y = -11;
                }
            }

            if (cli == 132) {//влево вниз  
                if (kris_hod == 0) {
                    kris_x = 0;
                    kris_y = 0;
                }
                else if (kris_hod == 1) {
                    kris_x = -5;
                    kris_y = 3;
                }
                else if (kris_hod == 2) {
                    kris_x = -10;
                    kris_y = 7;
                }
                else if (kris_hod == 3) {
                    kris_x = -15;
                    kris_y = 11;
                }
            }

            if (cli == 154) {//вправо вниз  
                if (kris_hod == 0) {
                    kris_x = 0;
                    kris_y = 0;
                }
                else if (kris_hod == 1) {
                    kris_x = 5;
                    kris_y = 3;
                }
                else if (kris_hod == 2) {
                    kris_x = 10;
                    kris_y = 7;
                }
                else if (kris_hod == 3) {
                    kris_x = 15;
                    kris_y = 11;
                }
            }

            canvas.repaint();
            try {
                Thread.sleep(speed);
            } catch (InterruptedException e) {}

            kris_hod++; //увеличение номера анимации 
        }//анимация2
        // The building now stands on the chosen cell, and its code marks it there.
        mas_s[sti].xmas=x2;mas_s[sti].ymas=y2;
        mas_t[x2][y2]=400+sti;//вход  
    }//ход

    /**
     * Attack animation of building sti toward the soldier chosen by Vid_stitch, which must have
     * run just before for the same building, since this reads sdvig rows 0 and 1 and x2, y2. Three
     * frames are shown; paint applies udar on frame 1 and shows it on frame 2. With a 75 percent
     * chance udar is 15 to 24, otherwise 0. The building does not move, and its code is written
     * back at the end.
     */
    void Stitch_udar(int sti) {
        // The building's cell anchors paint's drawing of the attack.
        x1=mas_s[sti].xmas;y1=mas_s[sti].ymas;

        // Nothing to attack when no target was set.
        if (x2 == -1) {return;}

        kris_hod = 0;

        // Facing from the building (row 0) to the next line cell (row 1), with the same codes as
        // Stitch_hod's cli; the last matching test wins.
        int fl = -1;
    //вправо  
        if ((sdvig[0][0]+1<=xlev)&(sdvig[0][0]+1==sdvig[1][0])&(sdvig[0][1]==sdvig[1][1])){fl=66;}
    //влево
        if ((sdvig[0][0]-1>=0)&(sdvig[0][0]-1==sdvig[1][0])&(sdvig[0][1]==sdvig[1][1])){fl=44;}
    //вниз
        if ((sdvig[0][1]+1<=ylev)&(sdvig[0][0]==sdvig[1][0])&(sdvig[0][1]+1==sdvig[1][1])){fl=0;}
    //вверх
        if ((sdvig[0][1]-1>=0)&(sdvig[0][0]==sdvig[1][0])&(sdvig[0][1]-1==sdvig[1][1])){fl=22;}
    //вправо вниз
        if ((sdvig[0][0]+1<=xlev)&(sdvig[0][1]+1<=ylev)&(sdvig[0][0]+1==sdvig[1][0])&(sdvig[0][1]+1==sdvig[1][1])){fl=154;}
    //влево вверх
        if ((sdvig[0][0]-1>=0)&(sdvig[0][1]-1>=0)&(sdvig[0][0]-1==sdvig[1][0])&(sdvig[0][1]-1==sdvig[1][1])){fl=88;}
    //влево вниз
        if ((sdvig[0][0]-1>=0)&(sdvig[0][1]+1<=ylev)&(sdvig[0][0]-1==sdvig[1][0])&(sdvig[0][1]+1==sdvig[1][1])){fl=132;}
    //вправо вверх
        if ((sdvig[0][0]+1<=xlev)&(sdvig[0][1]-1>=0)&(sdvig[0][0]+1==sdvig[1][0])&(sdvig[0][1]-1==sdvig[1][1])){fl=110;}

        mas_s[sti].yclip=fl;
        // The cell is cleared during the blow, because paint's -2 mode draws the building as a
        // sprite from x1, y1.
        mas_t[mas_s[sti].xmas][mas_s[sti].ymas]=0;

        stit=sti;

        kris_x = 0;
        kris_y = 0;

    //случайная сила удара: в 25% случаев - ноль
        Random rand2 = new Random();
        // A roll of 25 or more, 75 of the 100 values, gives a blow of 15 to 24; below that the
        // blow misses.
        int proc_udar = (rand2.nextInt() & Integer.MAX_VALUE) % 100;
        if (proc_udar >= 25) {udar = (rand2.nextInt() & Integer.MAX_VALUE) % 10 + 15;}
        else {udar = 0;}

        // Frames 0 to 2; frame 1 is where paint subtracts udar and frame 2 where it shows the
        // number.
        while (kris_hod <= 2) {//небольшая задержка
            canvas.repaint();
            try {
                Thread.sleep(speed);
            } catch (InterruptedException e) {}

            kris_hod++; //увеличение номера анимации 
        }//анимация2

        // Clearing udar stops paint from subtracting it again.
        udar=0;
        // The building's code is restored on its unchanged cell.
        mas_s[sti].xmas=x1;mas_s[sti].ymas=y1;mas_t[x1][y1]=400+sti;//вход  

    }//удар

    /**
     * Draws digit i from cifr at x, y through a 6 × 7 clip; an i outside 0 to 9 leaves a at 0 and
     * draws the 0 glyph. It changes the Graphics clip, so callers set their own clip again before
     * drawing anything else.
     */
    public void alf(Graphics g, int i, int x, int y) {
        int a = 0;
        g.setClip(x, y, 6, 7);
        // Glyph i starts at 6 × i px in cifr.
        if (i == 0) {a = 0;}
        else if (i == 1) {a = 6;}
        else if (i == 2) {a = 12;}
        else if (i == 3) {a = 18;}
        else if (i == 4) {a = 24;}
        else if (i == 5) {a = 30;}
        else if (i == 6) {a = 36;}
        else if (i == 7) {a = 42;}
        else if (i == 8) {a = 48;}
        else if (i == 9) {a = 54;}
        // cifr is a strip of 6 px wide glyphs. Shifting the image left by a puts glyph i under the
        // 6x7 clip; for i=3 the image starts at x-18, and y-1 hides the strip's top pixel row.
        g.drawImage(cifr, x - a, y - 1, Graphics.LEFT | Graphics.TOP);
    }


    /**
     * Loads the level grid from resource /N.ini, where N is lev for 2 to 10 and 1 otherwise. The
     * text is a run of decimal numbers separated by any non-digit, read row by row with x fastest:
     * the first ylev + 1 rows of xlev + 1 numbers go to the terrain grid, the rows after them to
     * the code grid. A ';' stops the read; otherwise the whole file is used. For a 20 × 20 level,
     * numbers 1 to 20 are terrain row 0, and number 401 starts code row 0.
     */
    void massiv(){//чтение уровня/ –массива из файла  

        // Parsed into scratch grids first, so the shared grids change only once parsing stops.
        int[][] mas2_z=new int[40][40];int[][] mas2_t=new int[40][40];

	// Any lev outside 2 to 10 falls back to the first level's file.
	String name_file="/1.ini";
        if      (lev==2) {name_file="/2.ini";}
        else if (lev==3) {name_file="/3.ini";}
        else if (lev==4) {name_file="/4.ini";}
        else if (lev==5) {name_file="/5.ini";}
        else if (lev==6) {name_file="/6.ini";}
        else if (lev==7) {name_file="/7.ini";}
        else if (lev==8) {name_file="/8.ini";}
        else if (lev==9) {name_file="/9.ini";}
        else if (lev==10){name_file="/10.ini";}

        // A read error ends parsing, and what was parsed so far is still copied below.
        try {
  	    InputStream is = getClass().getResourceAsStream(name_file);
            int haveRead;
            // Reads 200 bytes at a time. st keeps a number that straddles two reads, so a split
            // number stays whole.
            byte buf[] = new byte[200];
            String st="";
            int cou;
            int xi=0;int yi=0;
            while ((haveRead=is.read(buf, 0, 200))>0){
	      // Bytes become characters with the platform's default encoding; only ASCII digits, ';'
	      // and separators matter here.
	      String strRec = new String(buf, 0, haveRead);
              for (cou=1; cou<=strRec.length(); cou++){
            String sRec=strRec.substring(cou-1,cou);
            // ';' ends the data early: the pending number is stored first, then the grids are
            // copied and the method returns.
            if (sRec.equals(";")){
                // A number right before the ';' is stored first, as any other character would.
                if (!st.equals("")){
                    if (yi<=ylev){mas2_z[xi][yi]=Integer.parseInt(st);}
                    else{mas2_t[xi][yi-(ylev+1)]=Integer.parseInt(st);}
                }
                // Only cells inside the current map are copied. mas_t is overwritten here, which
                // is why run places unit codes after this call.
                for (int i=0;i<=xlev;i++){
                    for (int j=0;j<=ylev;j++){
                        mas_z[i][j]=mas2_z[i][j];
                        mas_t[i][j]=mas2_t[i][j];
                    }
                }
                // The stream is closed on this early return, as it is after a full read.
                is.close();
                return;
            }
            // Digits accumulate in st. Any other character closes the number, stores it and moves
            // to the next column; a run of separators such as ", " stores nothing, because st is
            // already empty.
            if (sRec.equals("1")|sRec.equals("2")|sRec.equals("3")|sRec.equals("4")|sRec.equals("5")|sRec.equals("6")|sRec.equals("7")|sRec.equals("8")|sRec.equals("9")|sRec.equals("0")){st=st+sRec;}
            else {
              if (!st.equals("")){
                 if (yi<=ylev){mas2_z[xi][yi]=Integer.parseInt(st);}
                    else{mas2_t[xi][yi-(ylev+1)]=Integer.parseInt(st);}
                 st="";
                 xi++;
                 // After column xlev the next number starts a new row; rows past ylev fill the
                 // code grid.
                 if (xi>xlev){xi=0; yi++;}
              }
            }
          }
        }
        is.close();
    } catch (IOException ioe){}

    // Reached when the file has no ';' or reading failed: the same copy as the early return.
    for (int i=0;i<=xlev;i++){
        for (int j=0;j<=ylev;j++){
                        mas_z[i][j]=mas2_z[i][j];
                        mas_t[i][j]=mas2_t[i][j];
        }
    }

    }//конец массив

}
