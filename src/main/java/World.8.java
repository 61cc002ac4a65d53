import com.hellomoto.fullscreen.FullCn;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class World implements Runnable { //моделирование  

  FullCn canvas;
    private Image cifr;

    private int speed;//скорость анимации в милисекундах 

  public int lev;//уровень

    public int xlev;//последний индекс клетки по X
    public int ylev;//последний индекс клетки по Y
   
  public int stit;//данные для анимации хода и нанесения удара 
  public int udar;
  public int x1,y1;
    public int x2,y2;

    private int kris_hod;
    private int kris_x;
    private int kris_y;

    public int[][] sdvig=new int [100][2];

    /**
     * The grids are 40x40, so xlev and ylev must stay at or below 39.
     */
    public int[][] mas_z=new int[40][40];
    public int[][] mas_t=new int[40][40];

  public Unit[] mas_s;//массив с данными о персонажей

    /**
     * Moves unit sti one cell in a random free direction. It tries 25 random picks and then scans
     * all eight neighbours. If every neighbour is taken or off the grid, it returns with x2=-1.
     */
    void Stitch_hod(int sti){
        int f=0;
        int cli=0;//анимированный клип
        int napr=-1;
        x2=-1;y2=-1;
        while ((x2==-1)&(f<25)){
            Random rand1 = new Random();
            // Masking the sign bit keeps the remainder in 0..7; a negative nextInt() would
            // otherwise give a negative direction.
            int napr_rand=(rand1.nextInt() & Integer.MAX_VALUE) % 8;
            // The && makes the bounds check run before the array read, so a unit on the edge never
            // indexes outside the grid.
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
        if (x2==-1){//если ход не был найден в предыдущем цикле  
            // Every free neighbour overwrites the previous one, so the last free direction in this
            // list wins and up-right is preferred.
            if ((mas_s[sti].xmas-1>=0)&&(mas_t[mas_s[sti].xmas-1][mas_s[sti].ymas]==0)){x2=mas_s[sti].xmas-1;y2=mas_s[sti].ymas;cli=44;}
            if ((mas_s[sti].xmas+1<=xlev)&&(mas_t[mas_s[sti].xmas+1][mas_s[sti].ymas]==0)){x2=mas_s[sti].xmas+1;y2=mas_s[sti].ymas;cli=66;}
            if ((mas_s[sti].ymas-1>=0)&&(mas_t[mas_s[sti].xmas][mas_s[sti].ymas-1]==0)){x2=mas_s[sti].xmas;y2=mas_s[sti].ymas-1;cli=22;}
            if ((mas_s[sti].ymas+1<=ylev)&&(mas_t[mas_s[sti].xmas][mas_s[sti].ymas+1]==0)){x2=mas_s[sti].xmas;y2=mas_s[sti].ymas+1;cli=0;}
            if (((mas_s[sti].xmas-1>=0)&(mas_s[sti].ymas-1>=0))&&(mas_t[mas_s[sti].xmas-1][mas_s[sti].ymas-1]==0)){x2=mas_s[sti].xmas-1;y2=mas_s[sti].ymas-1;cli=88;}
            if (((mas_s[sti].xmas+1<=xlev)&(mas_s[sti].ymas+1<=ylev))&&(mas_t[mas_s[sti].xmas+1][mas_s[sti].ymas+1]==0)){x2=mas_s[sti].xmas+1;y2=mas_s[sti].ymas+1;cli=154;}
            if (((mas_s[sti].xmas-1>=0)&(mas_s[sti].ymas+1<=ylev))&&(mas_t[mas_s[sti].xmas-1][mas_s[sti].ymas+1]==0)){x2=mas_s[sti].xmas-1;y2=mas_s[sti].ymas+1;cli=132;}
            if (((mas_s[sti].xmas+1<=xlev)&(mas_s[sti].ymas-1>=0))&&(mas_t[mas_s[sti].xmas+1][mas_s[sti].ymas-1]==0)){x2=mas_s[sti].xmas+1;y2=mas_s[sti].ymas-1;cli=110;}
        }//end if
        if (x2==-1){return;}//если ход не был найден в предыдущих циклах - отмена

        x1=mas_s[sti].xmas;y1=mas_s[sti].ymas;
        kris_hod=0;
        // The unit's old cell is freed before the animation, and the target cell is marked only
        // after it ends. While it plays, neither cell holds 400+sti.
        mas_t[mas_s[sti].xmas][mas_s[sti].ymas]=0;
        mas_s[sti].yclip=cli;
        stit=sti;

        // Four frames of speed ms each. The offsets grow to 15 px across and 11 px down or up, and
        // cli (a multiple of 22) becomes yclip.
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
        mas_s[sti].xmas=x2;mas_s[sti].ymas=y2;
        mas_t[x2][y2]=400+sti;//вход  
    }//ход

    void Stitch_udar(int sti) {
        int cli = 0;
        x1=mas_s[sti].xmas;y1=mas_s[sti].ymas;

        // x2 is left over from the last Stitch_hod call; -1 there means that move found nothing,
        // and the strike is skipped too.
        if (x2 == -1) {return;}

        kris_hod = 0;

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
        // The cell is cleared for the strike animation and restored with 400+sti at the end.
        mas_t[mas_s[sti].xmas][mas_s[sti].ymas]=0;

        stit=sti;

        kris_x = 0;
        kris_y = 0;

    //случайная сила удара: в 25% случаев - ноль
        Random rand2 = new Random();
        int proc_udar = (rand2.nextInt() & Integer.MAX_VALUE) % 100;
        // A nonzero strike is 15..24. udar stays set only for the three delay frames and is zeroed
        // afterwards.
        if (proc_udar >= 25) {udar = (rand2.nextInt() & Integer.MAX_VALUE) % 10 + 15;}
        else {udar = 0;}

        // Three frames, so about 3*speed ms.
        while (kris_hod <= 2) {//небольшая задержка
            canvas.repaint();
            try {
                Thread.sleep(speed);
            } catch (InterruptedException e) {}

            kris_hod++; //увеличение номера анимации 
        }//анимация2

        udar=0;
        mas_s[sti].xmas=x1;mas_s[sti].ymas=y1;mas_t[x1][y1]=400+sti;//вход  

    }//удар

    public void alf(Graphics g, int i, int x, int y) {
        int a = 0;
        g.setClip(x, y, 6, 7);
        // Any i outside 0..9 keeps a=0 and draws the first glyph.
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
        // 6x7 clip; for i=3 the image starts at x-18. Anchor 20 is TOP|LEFT, and y-1 hides the
        // strip's top pixel row.
        g.drawImage(cifr, x - a, y - 1, 20);
    }


    void massiv(){//чтение уровня/ –массива из файла  

        int[][] mas2_z=new int[40][40];int[][] mas2_t=new int[40][40];

	// A lev outside 2..10 loads /1.ini.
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

        try {
  	    InputStream is = getClass().getResourceAsStream(name_file);
            int haveRead;
            byte buf[] = new byte[200];
            String st="";
            int cou;
            int xi=0;int yi=0;
            // Numbers are digit runs and any other character ends one. Values fill a row left to
            // right; after xlev+1 values xi wraps to 0 and yi moves to the next row.
            while ((haveRead=is.read(buf, 0, 200))>0){
	      String strRec = new String(buf);
              for (cou=1; cou<=strRec.length(); cou++){
            String sRec=strRec.substring(cou-1,cou);
            // A ';' ends the level at once and copies the rows read so far. Anything after it is
            // ignored.
            if (sRec.equals(";")){
                // Only cells 0..xlev by 0..ylev are copied, so cells outside that range keep
                // whatever the previous level left in them.
                for (int i=0;i<=xlev;i++){
                    for (int j=0;j<=ylev;j++){
                        mas_z[i][j]=mas2_z[i][j];
                        mas_t[i][j]=mas2_t[i][j];
                    }
                }
                return;
            }
            if (sRec.equals("1")|sRec.equals("2")|sRec.equals("3")|sRec.equals("4")|sRec.equals("5")|sRec.equals("6")|sRec.equals("7")|sRec.equals("8")|sRec.equals("9")|sRec.equals("0")){st=st+sRec;}
            else {
              if (!st.equals("")){
                 // The first ylev+1 rows go to mas_z and the next ylev+1 rows to mas_t. For
                 // example, with xlev=2 and ylev=1, values 1 to 6 fill mas_z and values 7 to 12
                 // fill mas_t.
                 if (yi<=ylev){mas2_z[xi][yi]=Integer.parseInt(st);}
                    else{mas2_t[xi][yi-(ylev+1)]=Integer.parseInt(st);}
                 st="";
                 xi++;
                 if (xi>xlev){xi=0; yi++;}
              }
            }
          }
        }
    } catch (IOException ioe){}

    // Reached when the stream ends with no ';'. The same copy is made, so a file without ';' still
    // loads.
    for (int i=0;i<=xlev;i++){
        for (int j=0;j<=ylev;j++){
                        mas_z[i][j]=mas2_z[i][j];
                        mas_t[i][j]=mas2_t[i][j];
        }
    }

    }//конец массив

}
