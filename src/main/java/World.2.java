import com.hellomoto.fullscreen.FullCn;

public class World implements Runnable {
    FullCn canvas;
    public int y; // y координата точки отрисовки экрана
    public int gx, gy; // gx, gy - ширина и высота рабочей области canvas
    public int xcenter, ycenter; // координата центра отрисовки экрана
    // xlev, ylev разрешение уровня  - максимальные x. y
    public int lev, xlev, ylev;
    // u, m, s общее число юнитов, монстров, строений
    public int u, m, s,  xpricel, ypricel, mouse, kolx, koly;
    /**
     * kflag drives the game loop: 1 waits for the player, 2 marks a refused shot, -5 a shot
     * attempt, -1 the monsters' turn and -2 the buildings' turn. unitn is the index into mas_u of
     * the selected unit.
     */
    public int kflag, unitn;
    // Матрица для перемещения с какой клетки, в какую клетку
    public int[][] sdvig=new int[100][2];
    /**
     * xdvig is the frame of the current step (-1 when idle), and ydvig the sprite row offset from
     * 0 to 154, in steps of 22. Setting ydvig to -1 requests a move. sdvig holds the path as {x,
     * y} pairs closed by an x of -1, so it fits at most 99 cells before the end mark.
     */
    public int xdvig, ydvig; // для установки спрайта в зависимости от типа движения
    /**
     * All three maps are 40 × 40 and indexed [x][y], so xlev and ylev may not exceed 39.
     */
    public int[][] mas_z=new int[40][40]; // массив разрешений. 0 - полная тьма, 1- виден на краю, через один, 2 - полноя область, 3- виден на краю, через одно - после того как вышел, 4 - полное, 5 - тень
    /**
     * 0 is an empty cell. 100 + i is mas_u[i], 300 + i is mas_m[i] and 400 + i is mas_s[i].
     */
    public int[][] mas_t=new int[40][40]; // массив местоположение юнитов, число из 100 обозначает тип и номер на поле
    public int[][] mas_v=new int[40][40]; // массив видимости - отображается на экране только если 1
    /**
     * monstr is the index of the monster whose turn is being played. The value 0 triggers the
     * once-per-turn cleanup.
     */
    public int monstr;
    public int x1, y1; // клетки монстра, для движения
    // x1, y1 - с какой клетки, x2, y2 - куда
    public int x2, y2, flag_dvig, viigrish;
    /**
     * Each array is filled from index 0 up to u, m or s respectively, and none of them is created
     * in this class.
     */
    public Unit[] mas_u; // юниты
    public Unit[] mas_m; // монстры
    public Unit[] mas_s; // строения
    /**
     * speed is the sleep after each repaint, in milliseconds. run() sets it to 200.
     */
    private int speed;
    /**
     * odu is the point cost of the pending shot. kr_vid toggles the centring on visible monsters.
     * st_vid is what Vid_stitch reports for a building: 0 means no action, 1 or 3 means
     * Stitch_hod, 2 means Stitch_udar.
     */
    private int odu,  kr_vid, st_vid;
    /**
     * Setting gogame to false ends run() at the next pass of the loop.
     */
    public boolean gogame;

    /**
     * Builds the level chosen by lev and then runs the whole game loop on the calling thread until
     * gogame becomes false. Before the call, lev, gx, gy, canvas and the three Unit arrays must be
     * set. Every index the chosen level writes must already hold a Unit object, because nothing
     * here allocates them. Covering every level takes at least 9 entries in mas_u, 23 in mas_m and
     * 15 in mas_s.
     */
    @Override
    public void run() {
        gogame = true;
        speed = 200;
        // kflag starts at 1, the waiting state in which each pass repaints and sleeps.
        kflag = 1;
        // xdvig = -1 means no move is running. ydvig = 0 is a sprite row, not the -1 that requests
        // a move.
        xdvig = -1;
        ydvig = 0;
        viigrish = 0;
        mouse = 1;
        // Integer division: gx = 240 gives kolx = 12, and gy = 320 gives koly = (320 - 25) / 15 =
        // 19.
        kolx = gx / 20;
        koly = (gy - 25) / 15;
        // monstr = 0 makes the first monsters' turn start with its cleanup pass.
        monstr = 0;
        // Level 1 is a 20 × 20 map, since xlev and ylev are the highest indices (19). It has 4
        // units, 7 monsters and 2 buildings. Each level block fills the arrays from index 0 up to
        // u, m and s. A lev outside 1 to 10 matches no block, so the counts and the map size keep
        // whatever values they held before.
        if (lev == 1) {
            xlev = 19;
            ylev = 19;
            u = 3;
            m = 6;
            s = 1;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            // yclip 132 is the same row offset the move code picks for a step toward x + 1.
            mas_u[0].yclip = 132;
            mas_u[0].hits = 100;
            mas_u[0].avatar = 0;
            mas_u[0].fire = 0;
            mas_u[0].od = 20;
            mas_u[0].od_baz = 20;
            mas_u[0].patron = 30;
            mas_u[0].vid = 7;
            // xmas and ymas are map cells, read as mas_t[xmas][ymas], and must lie within 0..xlev
            // and 0..ylev.
            mas_u[0].xmas = 2;
            mas_u[0].ymas = 2;
            mas_u[1].typeu = 1;
            mas_u[1].xclip = 0;
            mas_u[1].yclip = 44;
            mas_u[1].hits = 100;
            mas_u[1].avatar = 1;
            mas_u[1].fire = 0;
            // od is the current action points and od_baz the value restored after every monsters'
            // turn.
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
            // fire 25 makes a shot cost 5 points and 1 round, so patron = 10 allows ten shots in
            // total.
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
            mas_m[0].xclip = 0;
            mas_m[0].yclip = 20;
            mas_m[0].hits = 150;
            // od_baz 30 gives a monster six actions of 5 points per turn.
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
            // With od_baz 25 this monster gets five actions per turn instead of six.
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
            mas_s[0].xclip = 0;
            mas_s[0].yclip = 153;
            mas_s[0].hits = 150;
            // With od 30, Vid_stitch is consulted six times for this building in every buildings'
            // turn.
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
        // Level 2 is a 40 × 20 map with 4 units, 8 monsters and 8 buildings.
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
        // Level 3 is a 40 × 20 map with 4 units, 6 monsters and 7 buildings.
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
        // Level 4 is a 20 × 40 map with 4 units, 7 monsters and 8 buildings. mas_s[1] and mas_s[2]
        // are typeu 5, with 170 hits and vid 10.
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
        // Level 5 is a 40 × 20 map with 5 units, 9 monsters and 5 buildings.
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
            // This typeu 6 building has 200 hits, the most of any building in these tables.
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
        // Level 6 is a 40 × 20 map with 8 units, 13 monsters and 2 buildings. Several monsters
        // here start with 110 or 120 hits instead of 150.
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
        // Level 7 is a 20 × 40 map with 7 units, 17 monsters and 6 buildings. Some monsters have
        // 200 hits.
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
        // Level 8 is a 20 × 20 map with 4 units and 6 buildings.
        if (lev == 8) {
            xlev = 19;
            ylev = 19;
            u = 3;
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
        // Level 9 is a 40 × 20 map with 9 units, 14 monsters and 9 buildings.
        if (lev == 9) {
            xlev = 39;
            ylev = 19;
            u = 8;
            m = 13;
            s = 8;
            // юниты
            mas_u[0].typeu = 1;
            mas_u[0].xclip = 0;
            // All units on this level start in column 39 with yclip 154, the row the move code
            // picks for a step toward x - 1.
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
        // Level 10 is a 40 × 30 map with 9 units, 23 monsters and 15 buildings, the largest arrays
        // any level needs.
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

        // massiv() runs after the level block has set xlev and ylev and before any piece is placed
        // into mas_t.
        massiv();
        // вывод на экран первого юнита
        xcenter = mas_u[0].xmas;
        ycenter = mas_u[0].ymas;
        // xpricel and ypricel are where the view returns after the monsters' and the buildings'
        // turns.
        xpricel=mas_u[0].xmas;
        ypricel=mas_u[0].ymas+1;
        // юниты на поле
        for (int ia = 0; ia <= u; ia++) {
            // mas_t stores 100 + index for a unit, 300 + index for a monster and 400 + index for a
            // building. So mas_t / 100 gives the kind and mas_t % 100 the index. This decoding
            // holds only while every index stays below 100. Dead entries are skipped. When two
            // pieces share a cell, the one written last wins, and buildings are written after
            // monsters, which come after units.
            if ((mas_t[mas_u[ia].xmas][mas_u[ia].ymas] != 100 + ia) & (mas_u[ia].hits > 0)) {
                mas_t[mas_u[ia].xmas][mas_u[ia].ymas] = 100 + ia;
            }
        };
        // монстры на поле
        for (int ia = 0; ia <= m; ia++) {
            if ((mas_t[mas_m[ia].xmas][mas_m[ia].ymas] != 300 + ia) & (mas_m[ia].hits > 0)) {
                mas_t[mas_m[ia].xmas][mas_m[ia].ymas] = 300 + ia;
            }
        };
        // строения на поле
        for (int ia = 0; ia <= s; ia++) {
            if ((mas_t[mas_s[ia].xmas][mas_s[ia].ymas] != 400 + ia) & (mas_s[ia].hits > 0)) {
                mas_t[mas_s[ia].xmas][mas_s[ia].ymas] = 400 + ia;
            }
        };

        // Visibility is first computed only after every piece is on mas_t.
        Vidimost();

        // игровой цикл, пока gogame
        while (gogame) {
            // ydvig == -1 is the request to start a move. After Dvig, sdvig must hold the path as
            // consecutive {x, y} cells starting with the unit's own cell and ending with an entry
            // whose x is -1, because the step code below reads it that way.
            if (ydvig == -1) { 
                // определяем направление движения ydvig
                Dvig();
                // Stepping starts from sdvig[0], and xdvig = 1 starts the frame count. Visibility
                // is recomputed once when the move starts, not after every cell.
                flag_dvig = 0;
                xdvig = 1;
                Vidimost();
                // передвигаем
            }
            // xdvig is the frame of the current step and -1 means no move is running, so this
            // block is skipped while the player is idle.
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
                // After frame 6 the path index moves to the next cell and the frame counter
                // restarts at 1 through the increment below. Each cell of the path therefore takes
                // six passes of the game loop, starting from the xdvig = 1 set when the move
                // began.
                if ((xdvig == 6) & (ydvig != -1)) {
                    flag_dvig++;
                    xdvig = 0;
                }
                xdvig++;
                // двигаемся
                if ((sdvig[flag_dvig + 1][0] == -1) & (xdvig == 1)) {
                    // The move ends when the next path entry has x == -1 and a new step has just
                    // begun (xdvig == 1). The unit keeps the last sprite row, takes x2, y2 as its
                    // cell and is written into mas_t there. Its old cell in mas_t is not touched
                    // in this block. flag_dvig now equals the number of cells walked, so the cost
                    // is 5 points per cell: a path of three cells takes 15 of the unit's od.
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
                    // kflag = 1 returns to the waiting state, and xdvig = -1 keeps the step code
                    // idle until ydvig is set to -1 again.
                    kflag = 1;
                    xdvig = -1;// кадр движения
                }
            }
            // попытка выстрелить
            if (kflag == -5) {
                // стоимость выстрела в очках действия
                if (mas_u[unitn].fire == 0) {
                    // Shot cost by weapon: fire 0 takes 6 points and 3 rounds, fire 25 takes 5
                    // points and 1 round, and fire 50 takes 8 points and 5 rounds. These three are
                    // the only fire values the level tables assign. A unit with od 20 and fire 25
                    // can therefore shoot four times in one turn.
                    odu = 6;
                }
                else if (mas_u[unitn].fire == 25) {
                    odu = 5;
                } else if (mas_u[unitn].fire == 50) {
                    odu = 8;
                }
                // проверяем возможно-ли выстрелить
                int patr = 0;
                if (mas_u[unitn].fire == 0) {
                    patr = 3;
                }
                else if (mas_u[unitn].fire == 25) {
                    patr = 1;
                } else if (mas_u[unitn].fire == 50) {
                    patr = 5;
                }
                // The shot goes ahead only when both the action points and the rounds cover the
                // cost. Otherwise kflag = 2 ends the attempt, and the unit keeps its points and
                // rounds.
                if ((mas_u[unitn].od >= odu) & (mas_u[unitn].patron >= patr)) {
                    Vistrel();
                } else {
                    kflag = 2;
                }
            }
            // kflag == -1 is the monsters' turn. The whole turn of one monster runs in a single
            // pass of the game loop, and the next monster runs on the next pass. Because kflag
            // stays negative, nothing is repainted or slept between monsters by this loop. monstr
            // == 0 marks the first pass, so the cleanup and visibility reset below happen once per
            // turn, not once per monster.
            if (kflag == -1) {
                // ход монстров
                if (monstr == 0) {
                    // если строения были разрушены, то убираем с поля
                    for (int i = 0; i <= s; i++) {
                        // Destroyed buildings and killed monsters are set to 0 in mas_t at the
                        // start of the turn, before any monster looks at its neighbours.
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
                            // Before Vidimost recomputes, each "seen now" state drops to its
                            // remembered counterpart: 5 becomes 4, 3 becomes 2 and 1 becomes 0.
                            // Cells holding 0, 2 or 4 are left as they are. Only indices up to
                            // xlev and ylev are visited.
                            if (mas_z[i][j] == 5) {
                                mas_z[i][j] = 4;// не видится, пока открыто
                            } else if (mas_z[i][j] == 3) {
                                mas_z[i][j] = 2;// не видится, пока открыто
                            } else if (mas_z[i][j] == 1) {
                                mas_z[i][j] = 0;// не видится, пока открыто
                            }
                        }
                    }
                    // kr_vid starts every monsters' turn at 0, so the first step of a visible
                    // monster can recentre the screen.
                    kr_vid = 0;
                    // перерисовка видимости
                    Vidimost();
                    // перерисовка юнитов на новой видимости
                    for (int ia = 0; ia <= u; ia++) {
                        // After visibility is recomputed, every live piece is written back into
                        // mas_t at its xmas, ymas. The same three placement loops also run at
                        // start-up and after the last monster.
                        if ((mas_t[mas_u[ia].xmas][mas_u[ia].ymas] != 100 + ia) & (mas_u[ia].hits > 0)) {
                            mas_t[mas_u[ia].xmas][mas_u[ia].ymas] = 100 + ia;
                        }
                    }
                    // монстры на поле
                    for (int ia = 0; ia <= m; ia++) {
                        if ((mas_t[mas_m[ia].xmas][mas_m[ia].ymas] != 300 + ia) & (mas_m[ia].hits > 0)) {
                            mas_t[mas_m[ia].xmas][mas_m[ia].ymas] = 300 + ia;
                        }
                    };
                    // строения на поле
                    for (int ia = 0; ia <= s; ia++) {
                        if ((mas_t[mas_s[ia].xmas][mas_s[ia].ymas] != 400 + ia) & (mas_s[ia].hits > 0)) {
                            mas_t[mas_s[ia].xmas][mas_s[ia].ymas] = 400 + ia;
                        }
                    };
                }
                // двигаем очередного зверя, пока у него не закончатся ДЕ
                if (mas_m[monstr].hits > 0) {
                    // A monster acts as long as it has at least 5 points, and every action costs
                    // exactly 5. od_baz 30 gives six actions per turn and 25 gives five. A dead
                    // monster is skipped without spending anything.
                    while (mas_m[monstr].od >= 5) {
                        // проверяем на совпадение 1 юнита по четырем сторонам и по диагоналям
                        x1 = mas_m[monstr].xmas;
                        // x1, y1 are the acting monster's cell, and the cell is set to 0 right
                        // after this. The monster is written back as 300 + its index only by the
                        // placement loops after the last monster. Until then its own cell reads as
                        // empty to the neighbour checks.
                        y1 = mas_m[monstr].ymas;
                        // убираем монстра
                        mas_t[x1][y1] = 0;
                        // направление укуса для Ukus
                        int fl = -1;
                        // Each bounds test stays in its own outer if because & evaluates both
                        // operands. Folding the array read into the same condition with & would
                        // index outside mas_t at the map edge. The eight checks run in a fixed
                        // order and a later match overwrites fl. With units on several sides, the
                        // bite goes to x + 1, y - 1 first, then x - 1, y + 1, then x - 1, y - 1,
                        // then x + 1, y + 1, then y - 1, y + 1, x - 1 and last x + 1.
                        if (x1 + 1 <= xlev) {
                            // mas_t / 100 == 1 matches the codes 100 to 199, that is any unit.
                            // Cells holding a monster (300s) or a building (400s) never set fl.
                            if (mas_t[x1 + 1][y1] / 100 == 1) {
                                fl = 60;
                            }
                        };
                        if (x1 - 1 >= 0) {
                            if (mas_t[x1 - 1][y1] / 100 == 1) {
                                fl = 40;
                            }
                        };
                        if (y1 + 1 <= ylev) {
                            if (mas_t[x1][y1 + 1] / 100 == 1) {
                                fl = 0;
                            }
                        };
                        if (y1 - 1 >= 0) {
                            if (mas_t[x1][y1 - 1] / 100 == 1) {
                                fl = 20;
                            }
                        };
                        if ((x1 + 1 <= xlev) & (y1 + 1 <= ylev)) {
                            if (mas_t[x1 + 1][y1 + 1] / 100 == 1) {
                                fl = 140;
                            }
                        };
                        if ((x1 - 1 >= 0) & (y1 - 1 >= 0)) {
                            if (mas_t[x1 - 1][y1 - 1] / 100 == 1) {
                                fl = 80;
                            }
                        };
                        if ((x1 - 1 >= 0) & (y1 + 1 <= ylev)) {
                            if (mas_t[x1 - 1][y1 + 1] / 100 == 1) {
                                fl = 120;
                            }
                        };
                        if ((x1 + 1 <= xlev) & (y1 - 1 >= 0)) {
                            if (mas_t[x1 + 1][y1 - 1] / 100 == 1) {
                                fl = 100;
                            }
                        };
                        // fl stays -1 when no unit is next to the monster. Otherwise it carries
                        // the bite direction passed to Ukus, and the screen first centres on the
                        // biting monster.
                        if (fl >= 0) {
                            xcenter = mas_m[monstr].xmas;
                            ycenter = mas_m[monstr].ymas;
                            Ukus(fl);
                        } else {
                            // A monster on a visible cell (mas_v == 1) recentres the screen only
                            // while kr_vid is 0, and kr_vid then flips to 1. So over consecutive
                            // steps of one visible monster, the view recentres on every other
                            // step. A step on an unseen cell always sets kr_vid back to 0.
                            if ((mas_v[mas_m[monstr].xmas][mas_m[monstr].ymas] == 1) & (kr_vid == 0)) {
                                xcenter = mas_m[monstr].xmas;
                                ycenter = mas_m[monstr].ymas;
                                kr_vid = 1;
                            } else {
                                kr_vid = 0;
                            }
                            Dvigaem_krisu();
                        }
                        // The 5 points are spent whether the action was a bite or a move.
                        mas_m[monstr].od -= 5;
                    }
                }
                // Moving to the next monster and clearing kr_vid gives the next monster its own
                // first centring.
                monstr++;
                kr_vid = 0;
                // Once monstr passes the highest index m, the monsters' turn is over. Everything
                // is placed back on mas_t, and live units and monsters get od_baz again. kflag =
                // -2 then lets the buildings act later in this same pass of the loop.
                if (monstr > m) {
                    // перерисовки, для фиксации ситуации на экране после окончания хода монстров. Чтобы ему там не дорисовывали
                    for (int ia = 0; ia <= u; ia++) {
                        // Placing everything again here puts back each monster whose own cell was
                        // cleared when it acted.
                        if ((mas_t[mas_u[ia].xmas][mas_u[ia].ymas] != 100 + ia) & (mas_u[ia].hits > 0)) {
                            mas_t[mas_u[ia].xmas][mas_u[ia].ymas] = 100 + ia;
                        }
                    }
                    // монстры на поле
                    for (int ia = 0; ia <= m; ia++) {
                        if ((mas_t[mas_m[ia].xmas][mas_m[ia].ymas] != 300 + ia) & (mas_m[ia].hits > 0)) {
                            mas_t[mas_m[ia].xmas][mas_m[ia].ymas] = 300 + ia;
                        }
                    };
                    // строения на поле
                    for (int ia = 0; ia <= s; ia++) {
                        if ((mas_t[mas_s[ia].xmas][mas_s[ia].ymas] != 400 + ia) & (mas_s[ia].hits > 0)) {
                            mas_t[mas_s[ia].xmas][mas_s[ia].ymas] = 400 + ia;
                        }
                    };
                    // закончили, восстанавливаем ОД юнитов
                    for (int i = 0; i <= u; i++) {
                        // Points are reset to od_baz, not added to, so unspent points do not carry
                        // over. Dead units keep their last value. mas_u[1] on level 1 starts with
                        // od 20 but has 25 after the first monsters' turn.
                        if (mas_u[i].hits > 0) {
                            mas_u[i].od = mas_u[i].od_baz;
                        }
                    }
                    // далее ход строений
                    kflag = -2;
                    // восстанавливаем ОД монстров
                    for (int i = 0; i <= m; i++) {
                        // Monsters are refilled right after their own turn, so the next monsters'
                        // turn starts with full od.
                        if (mas_m[i].hits > 0) {
                            mas_m[i].od = mas_m[i].od_baz;
                        }
                    }
                    // The view returns to the crosshair (xpricel, ypricel) once the monsters are
                    // done.
                    xcenter = xpricel;
                    ycenter = ypricel;
                    // Dead units are set to 0 in mas_t. The check on unitn sits inside the loop
                    // over i, but it acts at most once, because afterwards unitn names a live
                    // unit.
                    for (int i = 0; i <= u; i++) {
                        // перебираем всех юнитов, проверяем на смерть и, если что, то убираем с поля
                        if (mas_u[i].hits <= 0) {
                            mas_t[mas_u[i].xmas][mas_u[i].ymas] = 0;
                        }
                        // если попадает на убитого юнита, переносим на следующего
                        if (mas_u[unitn].hits <= 0) {
                            // Selection moves cyclically to the next index with hits > 0, wrapping
                            // from u back to 0. The search stops only on a live unit, so at least
                            // one unit must still be alive here.
                            do {
                                unitn++;
                                if (unitn > u) {
                                    unitn = 0;
                                }
                            } while (mas_u[unitn].hits <= 0);
                            // находим соответствующую юниту клетку на карте из массива mas_t
                            for (int k = 0; k <= xlev; k++) {
                                for (int j = 0; j <= ylev; j++) {
                                    // This matches exactly the code 100 + unitn. If several cells
                                    // hold it, the last one scanned wins: the largest k, then the
                                    // largest j. If none does, the view keeps the crosshair set
                                    // above. The crosshair goes one cell further in y than the
                                    // unit (ypricel = j + 1).
                                    if ((mas_t[k][j] / 100 == 1) & (mas_t[k][j] % 100 == unitn)) {
                                        xcenter = k;
                                        ycenter = j;
                                        xpricel = k;
                                        ypricel = j + 1;
                                    }
                                }
                            }
                        }
                    }
                    // Visibility is recomputed after all monsters have moved and dead units are
                    // gone from mas_t.
                    Vidimost();
                }
            }
            // ход строений
            if (kflag == -2) {
                // kflag == -2 is the buildings' turn, which runs to completion in one pass. Only
                // buildings with hits > 0 act.
                for (int i = 0; i <= s; i++) {
                    if (mas_s[i].hits > 0) {
                        // центрируем экран на строении только один раз за его ход
                        int st_i = 0;
                        // Each check costs 5 points whatever Vid_stitch reports in st_vid. A value
                        // of 1 or 3 leads to Stitch_hod, 2 leads to Stitch_udar, and 0 does
                        // nothing. With od_baz 30 a building checks six times per turn.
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
                            // The points are spent even when st_vid is 0, so a building that sees
                            // nothing still stops after od / 5 checks.
                            mas_s[i].od -= 5;
                        }
                    }
                }
                // kflag = 1 hands the turn back to the player, so this same pass ends with a
                // repaint.
                kflag = 1;
                // восстанавливаем ОД
                for (int i = 0; i <= s; i++) {
                    // All buildings get od_baz back, destroyed ones too. A destroyed one never
                    // acts, because its hits are checked before its points.
                    mas_s[i].od = mas_s[i].od_baz;
                }
                xcenter = xpricel;
                ycenter = ypricel;
                // The dead-unit cleanup and unit reselection run again because the buildings acted
                // after the check made at the end of the monsters' turn.
                for (int i = 0; i <= u; i++) {
                    // перебираем всех юнитов, в начале проверяем на смерть и, если что, то убираем с поля
                    if (mas_u[i].hits <= 0) {
                        mas_t[mas_u[i].xmas][mas_u[i].ymas] = 0;
                    }
                    // если попадает на убитого юнита, переносим на следующего
                    if (mas_u[unitn].hits <= 0) {
                        // Same cyclic search as after the monsters' turn: it wraps from u to 0 and
                        // stops only on a unit with hits > 0.
                        do {
                            unitn++;
                            if (unitn > u) {
                                unitn = 0;
                            }
                        } while (mas_u[unitn].hits <= 0);
                        // находим соответствующую юниту клетку на карте из массива mas_t
                        for (int k = 0; k <= xlev; k++) {
                            for (int j = 0; j <= ylev; j++) {
                                if ((mas_t[k][j] / 100 == 1) & (mas_t[k][j] % 100 == unitn)) {
                                    xcenter = k;
                                    ycenter = j;
                                    xpricel = k;
                                    ypricel = j + 1;
                                }
                            }
                        }
                    }
                }
            }
            // перерисовка и задержка
            if (kflag >= 0) {
                // Only kflag values of 0 or more repaint and sleep. During a shot attempt (-5),
                // the monsters' turn (-1) and the buildings' turn (-2) the loop runs without
                // waiting. speed is in milliseconds, so 200 gives at most five repaints a second.
                canvas.repaint();
                // стоп для задержки
                try {
                    // An interrupt only cuts this sleep short and is swallowed. The loop keeps
                    // running until gogame is false.
                    Thread.sleep(speed);
                } catch (InterruptedException e) {
                }
            }
        }
    }

}
