import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws a 40x40 cell map onto the screen, plus the unit sprites, effects and the bottom panel.
 * Which parts are redrawn depends on kflag.
 */
public class World implements Runnable {
	private Image bottom,bottom_bg,loka,soldat,kursor,fire,avatar,labuda,labuda2,krisa,stitch,stitch1,stitch2,cifr,ogon,winend;
	/**
	 * sdvig holds up to 100 path cells as {x, y}. u, m and s are the highest valid indices in
	 * mas_u, mas_m and mas_s, not counts, because the loops run to <= them.
	 */
	public int x,y,gx,gy,xcenter,ycenter,lev,xlev,ylev,u,m,s,xpricel,ypricel,mouse,kolx,koly,kflag,unitn,xdvig,ydvig,sdvig[][]=new int[100][2];
	public int mas_z[][]=new int[40][40];//тип местности (0..5)
	
	public int mas_t[][]=new int[40][40];//если 0 то пусто, иначе тип*100+номер
	//тип 1 - юнит из mas_u
	//тип 2 - объект карты
	//тип 3 - крыса из mas_m
	//тип 4 - стич из mas_s
	public int mas_v[][]=new int[40][40];//0 не видно клетки, 1 видно клетку
	public int monstr,stit,x1,y1,x2,y2,udar,popal,xpopal,ypopal,flag_dvig,viigrish;//x1,y1 - координаты ударившего, x2,y2 - координаты удариного
	private int kris_hod,kris_x,kris_y,xudar,yudar;
	private int mvid;
	public Unit mas_u[],mas_m[],mas_s[];//солдаты, крысы, стичи
	public boolean gogame;

	void paint(Graphics g) {
		// Only living units are stamped back into mas_t. The index must stay below 100 because the
		// marker is type*100+index.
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
			x=xcenter-kolx/2;
			y=ycenter-koly/2;
			int idvig=-100,jdvig=-100;
			g.setColor(1,31,13);
			g.fillRect(0,0,gx,gy-24);
			OpredVid();
			// Cells are 20x15 px, starting half a cell off screen at (-10,-7). x and y walk the
			// map from the top-left cell around (xcenter, ycenter), and x is reset for each row.
			for (int j = -7; j <=gy-25; j=j+15) {
				for (int i = -10; i <=gx; i=i+20) {
					int xclip=20,yclip=0;
					// Cells off the map use frame x 40 of loka. xlev and ylev must be at most 39.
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
					g.drawImage(loka,i-xclip,j-yclip,20);
					// The && has to stay: the bitwise & used elsewhere evaluates both sides, so
					// here it would index mas_t with x or y outside 0..39.
					if(((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev))&&(mas_t[x][y]>99)){
						if((mas_t[x][y]/100-1)==0){//Солдат
							int sx=mas_t[x][y]%100;
							// Soldier frames below x 60 are 15 px wide and drawn 2 px in. From 60
							// up they are 20 px wide, and 80 is the frame given to a dead soldier.
							if(mas_u[sx].xclip<60){
								g.setClip(i+2,j-7,15,22);
								g.drawImage(soldat,i+2-mas_u[sx].xclip,j-7-mas_u[sx].yclip,20);
							}								
							else{
								g.setClip(i,j-7,20,22);
								g.drawImage(soldat,i-mas_u[sx].xclip,j-7-mas_u[sx].yclip,20);
							}
						}
						// Marker codes 200..211 pick frames from labuda. Taller objects use codes
						// from 220 up and labuda2, so 223 shows frame 3 at x 60.
						if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)<=11)){//объект карты
							int sx=mas_t[x][y]%100;
							g.setClip(i,j-14,20,29);
							g.drawImage(labuda,i-sx*20,j-14,20);
						}
						if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)>11)){//высокий объект карты
							int sx=mas_t[x][y]%100-20;
							g.setClip(i,j-25,20,50);
							g.drawImage(labuda2,i-sx*20,j-25,20);
						}
						// Rats and stitches are only drawn on cells where mas_v is 1. Soldiers and
						// map objects are always drawn.
						if(((mas_t[x][y]/100)==3)&(mas_v[x][y]==1)){//крыса
							int sx=mas_t[x][y]%100;
							g.setClip(i,j-5,20,20);
							g.drawImage(krisa,i-mas_m[sx].xclip,j-5-mas_m[sx].yclip,20);
						}
						if(((mas_t[x][y]/100)==4)&(mas_v[x][y]==1)){//стич
							int sx=mas_t[x][y]%100;
							g.setClip(i,j-7,15,22);
							if(mas_s[sx].typeu==4){
								g.drawImage(stitch,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
							}
							if(mas_s[sx].typeu==5){
								g.drawImage(stitch1,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
							}
							if(mas_s[sx].typeu==6){
								g.drawImage(stitch2,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
							}
						}
					}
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
					// Movement only repaints the map columns named in sdvig[flag_dvig] and
					// sdvig[flag_dvig+1], so flag_dvig+1 must stay below 100.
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
						if(xclip==40){
							g.setClip(i, j, 20, 15);
							g.setColor(1,31,13);
							g.fillRect(i,j,20,15);
						}
						else {
							g.setClip(i, j, 20, 15);
							g.drawImage(loka,i-xclip,j-yclip,20);
						}
						if(((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev))&&(mas_t[x][y]>99)){
							if((mas_t[x][y]/100-1)==0){//Солдат
								int sx=mas_t[x][y]%100;
								if(mas_u[sx].xclip<60){
									g.setClip(i+2,j-7,15,22);
									g.drawImage(soldat,i+2-mas_u[sx].xclip,j-7-mas_u[sx].yclip,20);
								}								
								else{
									g.setClip(i,j-7,20,22);
									g.drawImage(soldat,i-mas_u[sx].xclip,j-7-mas_u[sx].yclip,20);
								}
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)<=11)){//объект карты
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-14,20,29);
								g.drawImage(labuda,i-sx*20,j-14,20);
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)>11)){//высокий объект карты
								int sx=mas_t[x][y]%100-20;
								g.setClip(i,j-25,20,50);
								g.drawImage(labuda2,i-sx*20,j-25,20);
							}
							if(((mas_t[x][y]/100)==3)&(mas_v[x][y]==1)){//крыса
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-5,20,20);
								g.drawImage(krisa,i-mas_m[sx].xclip,j-5-mas_m[sx].yclip,20);
							}
							if(((mas_t[x][y]/100)==4)&(mas_v[x][y]==1)){//стич
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-7,15,22);
								if(mas_s[sx].typeu==4){
									g.drawImage(stitch,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
								}
								if(mas_s[sx].typeu==5){
									g.drawImage(stitch1,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
								}
								if(mas_s[sx].typeu==6){
									g.drawImage(stitch2,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
								}
							}
						}
						// This records where on screen the moving soldier's cell is. The soldier
						// is drawn only after the cell itself has been painted.
						if((xdvig>=0)&(sdvig[flag_dvig][0]==x)&(sdvig[flag_dvig][1]==y)){
							idvig=i;
							jdvig=j;
						}
					}
					x++;
					// idvig stays set for the rest of the row, so the moving soldier is drawn
					// again after every later cell and the tiles to its right never cover it.
					// xdvig 1..6 is the step, and frames 15/30/45 repeat for steps 4..6. Example:
					// ydvig 132 (right) with xdvig 6 shifts the sprite 18 px and shows frame 45.
					if(idvig>=0){
						int qqx=0;
						if(ydvig==132){
							if((xdvig==1)|(xdvig==4)){qqx=15;}
							else if((xdvig==2)|(xdvig==5)){qqx=30;}
							else if((xdvig==3)|(xdvig==6)){qqx=45;}
							g.setClip(idvig+2+xdvig*3, jdvig-7, 14, 22);
							g.drawImage(soldat,idvig+2+xdvig*3-qqx,jdvig-7-ydvig,20);
						}
						if(ydvig==154){
							if((xdvig==1)|(xdvig==4)){qqx=15;}
							else if((xdvig==2)|(xdvig==5)){qqx=30;}
							else if((xdvig==3)|(xdvig==6)){qqx=45;}
							g.setClip(idvig+2-xdvig*3, jdvig-7, 14, 22);
							g.drawImage(soldat,idvig+2-xdvig*3-qqx,jdvig-7-ydvig,20);
						}
						if(ydvig==0){
							if((xdvig==1)|(xdvig==4)){qqx=15;}
							else if((xdvig==2)|(xdvig==5)){qqx=30;}
							else if((xdvig==3)|(xdvig==6)){qqx=45;}
							g.setClip(idvig+2, jdvig-7-xdvig*2, 15, 22);
							g.drawImage(soldat,idvig+2-qqx,jdvig-7-xdvig*2-ydvig,20);
						}
						if(ydvig==22){
							if((xdvig==1)|(xdvig==4)){qqx=15;}
							else if((xdvig==2)|(xdvig==5)){qqx=30;}
							else if((xdvig==3)|(xdvig==6)){qqx=45;}
							g.setClip(idvig+2, jdvig-7+xdvig*2, 15, 22);
							g.drawImage(soldat,idvig+2-qqx,jdvig-7+xdvig*2-ydvig,20);
						}
						// The diagonals 44 and 110 use frames 13/27/42, not 15/30/45.
						if(ydvig==44){
							if((xdvig==1)|(xdvig==4)){qqx=13;}
							else if((xdvig==2)|(xdvig==5)){qqx=27;}
							else if((xdvig==3)|(xdvig==6)){qqx=42;}
							g.setClip(idvig+2+xdvig*3, jdvig-7-xdvig*2, 14, 22);
							g.drawImage(soldat,idvig+2+xdvig*3-qqx,jdvig-7-xdvig*2-ydvig,20);
						}
						if(ydvig==66){
							if((xdvig==1)|(xdvig==4)){qqx=15;}
							else if((xdvig==2)|(xdvig==5)){qqx=30;}
							else if((xdvig==3)|(xdvig==6)){qqx=45;}
							g.setClip(idvig+2-xdvig*3, jdvig-7-xdvig*2, 14, 22);
							g.drawImage(soldat,idvig+2-xdvig*3-qqx,jdvig-7-xdvig*2-ydvig,20);	
						}
						if(ydvig==110){
							if((xdvig==1)|(xdvig==4)){qqx=13;}
							else if((xdvig==2)|(xdvig==5)){qqx=27;}
							else if((xdvig==3)|(xdvig==6)){qqx=42;}
							g.setClip(idvig+2-xdvig*3, jdvig-7+xdvig*2, 14, 22);
							g.drawImage(soldat,idvig+2-xdvig*3-qqx,jdvig-7+xdvig*2-ydvig,20);	
						}

						if(ydvig==88){
							if((xdvig==1)|(xdvig==4)){qqx=15;}
							else if((xdvig==2)|(xdvig==5)){qqx=30;}
							else if((xdvig==3)|(xdvig==6)){qqx=45;}
							g.setClip(idvig+2+xdvig*3, jdvig-7+xdvig*2, 14, 22);
							g.drawImage(soldat,idvig+2+xdvig*3-qqx,jdvig-7+xdvig*2-ydvig,20);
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
					// When kris_hod is 0 the whole map is repainted. Otherwise only the columns
					// x1-1..x1+1 around the attacker are repainted.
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
							g.drawImage(loka,i-xclip,j-yclip,20);
						}
						if(((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev))&&(mas_t[x][y]>99)){
							if((mas_t[x][y]/100-1)==0){//Солдат
								int sx=mas_t[x][y]%100;
								if(mas_u[sx].xclip<60){
									g.setClip(i+2,j-7,15,22);
									g.drawImage(soldat,i+2-mas_u[sx].xclip,j-7-mas_u[sx].yclip,20);
								}								
								else{
									g.setClip(i,j-7,20,22);
									g.drawImage(soldat,i-mas_u[sx].xclip,j-7-mas_u[sx].yclip,20);
								}
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)<=11)){//объект карты
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-14,20,29);
								g.drawImage(labuda,i-sx*20,j-14,20);
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)>11)){//высокий объект карты
								int sx=mas_t[x][y]%100-20;
								g.setClip(i,j-25,20,50);
								g.drawImage(labuda2,i-sx*20,j-25,20);
							}
							if(((mas_t[x][y]/100)==3)&(mas_v[x][y]==1)){//крыса
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-5,20,20);
								g.drawImage(krisa,i-mas_m[sx].xclip,j-5-mas_m[sx].yclip,20);
							}
							if(((mas_t[x][y]/100)==4)&(mas_v[x][y]==1)){//стич
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-7,15,22);
								if(mas_s[sx].typeu==4){
									g.drawImage(stitch,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
								}
								if(mas_s[sx].typeu==5){
									g.drawImage(stitch1,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
								}
								if(mas_s[sx].typeu==6){
									g.drawImage(stitch2,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
								}
							}
						}
						if((kris_hod>=0)&(x1==x)&(y1==y)){
							idvig=i;
							jdvig=j;
						}
					}
					x++;
					if(((idvig>=0)&(x>=0)&(x<=xlev)&(y>=0)&(y<=ylev))&&(mas_v[x][y]==1)){
						int qqx=0;
						// Odd kris_hod shows the rat's second frame, 20 px to the right in krisa.
						if((kris_hod==0)|(kris_hod==2)){qqx=0;}
						else if((kris_hod==1)|(kris_hod==3)){qqx=20;}
						g.setClip(idvig+kris_x,jdvig-5+kris_y,20,20);
						g.drawImage(krisa,idvig+kris_x-qqx,jdvig+kris_y-5-mas_m[monstr].yclip,20);
						if(udar>0){
							g.setClip(idvig+xudar-14,jdvig+yudar-9,14,9);
							g.drawImage(cifr,idvig+xudar-14-60,jdvig+yudar-9,20);
							// The tens digit is drawn only when udar is 10 or more. Example: 7
							// draws "7" and 23 draws "2" then "3". The numbers are laid out for
							// 0..99.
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
							g.drawImage(loka,i-xclip,j-yclip,20);
						}
						if(((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev))&&(mas_t[x][y]>99)){
							if((mas_t[x][y]/100-1)==0){//Солдат
								int sx=mas_t[x][y]%100;
								if(mas_u[sx].xclip<60){
									g.setClip(i+2,j-7,15,22);
									g.drawImage(soldat,i+2-mas_u[sx].xclip,j-7-mas_u[sx].yclip,20);
								}								
								else{
									g.setClip(i,j-7,20,22);
									g.drawImage(soldat,i-mas_u[sx].xclip,j-7-mas_u[sx].yclip,20);
								}
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)<=11)){//объект карты
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-14,20,29);
								g.drawImage(labuda,i-sx*20,j-14,20);
							}
							if(((mas_t[x][y]/100)==2)&((mas_t[x][y]%100)>11)){//высокий объект карты
								int sx=mas_t[x][y]%100-20;
								g.setClip(i,j-25,20,50);
								g.drawImage(labuda2,i-sx*20,j-25,20);
							}
							if(((mas_t[x][y]/100)==3)&(mas_v[x][y]==1)){//крыса
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-5,20,20);
								g.drawImage(krisa,i-mas_m[sx].xclip,j-5-mas_m[sx].yclip,20);
							}
							if(((mas_t[x][y]/100)==4)&(mas_v[x][y]==1)){//стич
								int sx=mas_t[x][y]%100;
								g.setClip(i,j-7,15,22);
								if(mas_s[sx].typeu==4){
									g.drawImage(stitch,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
								}
								if(mas_s[sx].typeu==5){
									g.drawImage(stitch1,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
								}
								if(mas_s[sx].typeu==6){
									g.drawImage(stitch2,i-mas_s[sx].xclip,j-7-mas_s[sx].yclip,20);
								}
							}
						}
						if((kris_hod>=0)&(x1==x)&(y1==y)){
							idvig=i;
							jdvig=j;
						}
					}
					x++;
					if((idvig>=0)&(x>=0)&(x<=xlev)&(y>=0)&(y<=ylev)){
						int qqx=0;
						if((kris_hod==0)|(kris_hod==2)){qqx=0;}
						else if((kris_hod==1)|(kris_hod==3)){qqx=15;}
						g.setClip(idvig+kris_x,jdvig-7+kris_y,15,22);
						if(mas_s[stit].typeu==4){
							g.drawImage(stitch,idvig+kris_x-qqx,jdvig-7-mas_s[stit].yclip+kris_y,20);
						}
						if(mas_s[stit].typeu==5){
							g.drawImage(stitch1,idvig+kris_x-qqx,jdvig-7-mas_s[stit].yclip+kris_y,20);
						}
						if(mas_s[stit].typeu==6){
							g.drawImage(stitch2,idvig+kris_x-qqx,jdvig-7-mas_s[stit].yclip+kris_y,20);
						}
					}
				}
				y++;
				x=xcenter-kolx/2;
			}
		}
		
		// This pass runs after all tiles so that the cursor, selection mark, flashes and damage
		// numbers end up on top of the map.
		x=xcenter-kolx/2;
		y=ycenter-koly/2;
		for (int j = -7; j <=gy-25; j=j+15) {
			for (int i = -10; i <=gx; i=i+20) {
				if((kflag==1)|(kflag==2)){
					// kflag becomes 2 when the aimed cell holds a soldier, rat or stitch, and 1
					// otherwise. xpricel and ypricel index mas_t unchecked, so they must stay
					// within 0..39.
					if((mas_t[xpricel][ypricel]/100==3)|(mas_t[xpricel][ypricel]/100==4)|(mas_t[xpricel][ypricel]/100==1)){kflag=2;}
					else kflag=1;
					if((xpricel==x)&(ypricel==y)){
						int cli=60;
						if(kflag==1){cli=0;}
						// In this branch the cell always holds a creature, so the cursor uses
						// frame 45.
						if(kflag==2){
							if((mas_t[xpricel][ypricel]/100==3)|(mas_t[xpricel][ypricel]/100==4)|(mas_t[xpricel][ypricel]/100==1)){cli=45;}
							else cli=15;
						}
						g.setClip(i+3,j-3,15,15);
						g.drawImage(kursor,i+3-cli,j-3,20);
					}
				}
				// The selected soldier is underlined with a 14x2 bar along the bottom edge of its
				// cell.
				if(((x>=0)&(y>=0)&(x<=xlev)&(y<=ylev))&&((mas_t[x][y]%100==unitn)&(mas_t[x][y]/100==1))){
					g.setClip(i+3,j+13,14,2);
					g.setColor(146,252,2);
					g.fillRect(i+3,j+13,14,2);
				}
				// During a shot (-5), an odd kris_hod draws the muzzle flash. The yclip row gives
				// the facing: 0 top, 22 bottom, 44 top-right, 66 top-left, 88 bottom-right, 110
				// bottom-left, 132 right, 154 left. ogon frames are 9 px wide in that order from
				// top to bottom-left (0..63).
				int asd=kris_hod%2;
				if((kflag==-5)&((asd==1))&(x<=xlev)&(x>=0)&(y<=ylev)&(y>=0)){
					int masd=mas_t[x][y]%100;
					if(((mas_t[x][y]/100)==1)&(masd==unitn)){
						if(mas_u[unitn].xclip<60){
							if(mas_u[unitn].yclip==0){
								//top
								g.setClip(i+10,j-9,9,6);
								g.drawImage(ogon,i+10,j-9,20);
							}
							if(mas_u[unitn].yclip==22){
								//bottom
								g.setClip(i+5,j+6,9,6);
								g.drawImage(ogon,i+5-9,j+6,20);
							}
							if(mas_u[unitn].yclip==154){
								//left
								g.setClip(i-7,j,9,6);
								g.drawImage(ogon,i-7-18,j,20);
							}
							if(mas_u[unitn].yclip==132){
								//right
								g.setClip(i+15,j,9,6);
								g.drawImage(ogon,i+15-27,j,20);
							}
							if(mas_u[unitn].yclip==66){
								//top-left
								g.setClip(i-6, j-6, 9, 6);
								g.drawImage(ogon,i-6-36, j-6, 20);
							}
							if(mas_u[unitn].yclip==44){
								//top-right
								g.setClip(i+10, j-4, 9, 6);
								g.drawImage(ogon,i+10-45, j-4, 20);
							}
							if(mas_u[unitn].yclip==88){
								//bottom-right
								g.setClip(i+12, j+8, 9, 6);
								g.drawImage(ogon,i+12-54, j+8, 20);
							}
							if(mas_u[unitn].yclip==110){
								//bottom-left
								g.setClip(i-5, j+6, 9, 6);
								g.drawImage(ogon,i-5-63, j+6, 20);
							}
						}
						else{
							// A soldier in a frame from x 60 is wider, so the flash positions are
							// moved out. No flash is drawn for a dead soldier (80).
							if(mas_u[unitn].xclip==60){
								if(mas_u[unitn].yclip==0){
									//top
									g.setClip(i+10,j-9,9,6);
									g.drawImage(ogon,i+10,j-9,20);
								}
								if(mas_u[unitn].yclip==22){
									//bottom
									g.setClip(i+8,j+16,9,6);
									g.drawImage(ogon,i+8-9,j+16,20);
								}
								if(mas_u[unitn].yclip==154){
									//left
									g.setClip(i-12,j+5,9,6);
									g.drawImage(ogon,i-12-18,j+5,20);
								}
								if(mas_u[unitn].yclip==132){
									//right
									g.setClip(i+21,j+5,9,6);
									g.drawImage(ogon,i+21-27,j+5,20);
								}
								if(mas_u[unitn].yclip==66){
									//top-left
									g.setClip(i-9, j-4, 9, 6);
									g.drawImage(ogon,i-9-36, j-4, 20);
								}
								if(mas_u[unitn].yclip==44){
									//top-right
									g.setClip(i+17, j-4, 9, 6);
									g.drawImage(ogon,i+17-45, j-4, 20);
								}
								if(mas_u[unitn].yclip==88){
									//bottom-right
									g.setClip(i+17, j+12, 9, 6);
									g.drawImage(ogon,i+17-54, j+12, 20);
								}
								if(mas_u[unitn].yclip==110){
									//bottom-left
									g.setClip(i-6, j+13, 9, 6);
									g.drawImage(ogon,i-6-63, j+13, 20);
								}
							}
						}
					}
				}
				// The stitch's facing rows map to different ogon frames than the soldier's do.
				if((kflag==-2)&(kris_hod==1)&(udar>0)&(x<=xlev)&(x>=0)&(y<=ylev)&(y>=0)){
					if((mas_s[stit].xmas==x)&(mas_s[stit].ymas==y)){
						if(mas_s[stit].yclip==22){
							g.setClip(i+7, j-11, 9, 6);
							g.drawImage(ogon,i+8, j-11-6, 20);
						}
						if(mas_s[stit].yclip==0){
							g.setClip(i+8, j+6, 9, 6);
							g.drawImage(ogon,i+8-9, j+6-6, 20);
						}
						if(mas_s[stit].yclip==44){
							g.setClip(i-5, j-7, 9, 6);
							g.drawImage(ogon,i-5-18, j-7-6, 20);
						}
						if(mas_s[stit].yclip==66){
							g.setClip(i+14, j-7, 9, 6);
							g.drawImage(ogon,i+14-27, j-7-6, 20);
						}
						if(mas_s[stit].yclip==88){
							g.setClip(i-4, j-10, 9, 6);
							g.drawImage(ogon,i-4-36, j-10-6, 20);
						}
						if(mas_s[stit].yclip==110){
							g.setClip(i+14, j-10, 9, 6);
							g.drawImage(ogon,i+14-45, j-10-6, 20);
						}
						if(mas_s[stit].yclip==154){
							g.setClip(i+14, j-3, 9, 6);
							g.drawImage(ogon,i+14-54, j-3-6, 20);
						}
						if(mas_s[stit].yclip==132){
							g.setClip(i-4, j-3, 9, 6);
							g.drawImage(ogon,i-4-63, j-3-6, 20);
						}
						// As with a shot, the stitch's damage is taken off the unit at x2,y2
						// during painting, once for each call that meets the condition above. That
						// cell must hold a type 1 marker, because its index is used straight into
						// mas_u.
						mas_u[mas_t[x2][y2]%100].hits=mas_u[mas_t[x2][y2]%100].hits-udar;
						if(mas_u[mas_t[x2][y2]%100].hits<=0){
							mas_u[mas_t[x2][y2]%100].xclip=80;
						}
					}
				}
				if((kflag==-2)&(kris_hod==2)&(udar>0)&(x<=xlev)&(x>=0)&(y<=ylev)&(y>=0)){
					if((x2==x)&(y2==y)&(mas_u[mas_t[x2][y2]%100].hits>0)){
						g.setClip(i+14,j-9,14,9);
						g.drawImage(cifr,i+14-60,j-9,20);
						if(udar/10!=0){ 
							alf(g,udar/10,i+15,j-8);}
						alf(g,udar%10,i+21,j-8);
					}
				}
				// Damage is subtracted here, inside paint, on every call where kflag is -5,
				// kris_hod is even and not 2, and the target still has hits above 0. Once a target
				// reaches 0, mm becomes 0, so neither the number nor any further subtraction
				// happens.
				if((kflag==-5)&(kris_hod%2==0)&(kris_hod!=2)&(x<=xlev)&(x>=0)&(y<=ylev)&(y>=0)&(x==xpopal)&(y==ypopal)){
					int mm=0;
					if(mas_t[x][y]/100==1){
						mm=mas_u[mas_t[x][y]%100].hits;
					}
					else if(mas_t[x][y]/100==3){
						mm=mas_m[mas_t[x][y]%100].hits;
					}
					else if(mas_t[x][y]/100==4){
						mm=mas_s[mas_t[x][y]%100].hits;
					}
					if((udar>0)&(mm>0)){
						g.setClip(i+14,j-9,14,9);
						g.drawImage(cifr,i+14-60,j-9,20);
						if(udar/10!=0){ 
							alf(g,udar/10,i+15,j-8);}
						alf(g,udar%10,i+21,j-8);
						if(popal==1){//по солдатам
							for(int b1=0;b1<=u;b1++){
								if((mas_u[b1].xmas==xpopal)&(mas_u[b1].ymas==ypopal)){
									mas_u[b1].hits=mas_u[b1].hits-udar;
								}
								// Any unit in the list with hits <= 0 gets the dead frame here,
								// not only the one that was hit. Dead rats use 40,0 and dead
								// stitches use 30,0.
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
				
				
				
						// Two digits need a 14 px clip and one digit needs 9 px.
						if(mvid>0){
				int w=0;
				if(mvid/10!=0){ w=14;}
				else w=9;
				
				g.setClip(gx-w+1,gy-36,w,9);
				g.drawImage(cifr,gx-15-60,gy-36,20);
				if(mvid/10!=0){ 
					alf(g,mvid/10,gx-14,gy-35);}
				alf(g,mvid%10,gx-7,gy-35);
			}
		// The clip is reset to the full screen before the bottom panel is drawn.
		g.setClip(0, 0, gx, gy);
		for(int i=120;i<gx+10;i=i+2){
			// Anchor 40 is BOTTOM|RIGHT, so the strip is tiled every 2 px from x 120 to the right
			// edge. Anchor 36 below is BOTTOM|LEFT.
			g.drawImage(bottom_bg, i, gy, 40);
		}
		g.drawImage(bottom, 0, gy, 36);
		
		g.setColor(1,31,13);
		// The bar is 21 px tall, and the dark fill covers the part that is lost, so hits is taken
		// as 0..100. Example: hits 60 gives 60*21/100 = 12, so 9 px are covered.
		g.fillRect(90,gy-23,5,21-(mas_u[unitn].hits*21/100));
		// Avatars sit in rows of ten 21 px frames. Example: avatar 13 gives column 3 on the second
		// row (y 21).
		int s1=mas_u[unitn].avatar,s2=0;
		if(s1>9){
			s1=s1%10;
			s2=21;
		}
		g.setClip(97,gy-23,21,21);
		g.drawImage(avatar,97-s1*21,gy-23-s2,20);
		
		if((kflag==-5)|(kflag>=0)){//оружие, очки действия и патроны
			g.setClip(13, gy-24, 59, 25);
			// mas_u[unitn].fire picks the weapon row. od and patron are shown as two digits, so
			// both are read as 0..99. Outside these modes, row 75 is shown.
			g.drawImage(fire,13,gy-24-mas_u[unitn].fire,20);
			g.setColor(188,255,155);
			g.setClip(0,gy-24,gx,24);
			alf(g,mas_u[unitn].od/10,60,gy-10);
			alf(g,mas_u[unitn].od%10,65,gy-10);
			alf(g,mas_u[unitn].patron/10,24,gy-10);
			alf(g,mas_u[unitn].patron%10,29,gy-10);
		}
		else {
			g.setClip(13, gy-24, 59, 25);
			g.drawImage(fire,13,gy-24-75,20);
		}
		
		if(kflag==3){//курсор в нижнем меню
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
			// The four menu slots sit at x 1, 37, 73 and 100.
			g.setClip(cli, gy-12, 15, 15);
			g.drawImage(kursor,cli-30,gy-12,20);
		}
		
		// The game is lost when the soldier in mas_u[0] dies. That shows the top half of winend.
		if(mas_u[0].hits<=0){
			g.setClip(gx/2-57,gy/2-42,114,84);
			g.setColor(157,8,13);
			g.fillRect(gx/2-57,gy/2-42,114,84);
			g.setClip(gx/2-55,gy/2-40,110,80);
			g.drawImage(winend,gx/2-55,gy/2-40,20);
			gogame=false;
		}
		int flag_m=0;
		for(int i=0;i<=m;i++){
			if(mas_m[i].hits>0){flag_m=1;}
		}
		for(int i=0;i<=s;i++){
			if(mas_s[i].hits>0){flag_m=1;}
		}
		// The game is won when every rat and stitch has hits <= 0. That shows the half of winend
		// 80 px down, and lev is stored in viigrish. If both end checks hold, this picture is
		// drawn over the loss picture.
		if(flag_m==0){
			g.setClip(gx/2-57,gy/2-42,114,84);
			g.setColor(157,8,13);
			g.fillRect(gx/2-57,gy/2-42,114,84);
			g.setClip(gx/2-55,gy/2-40,110,80);
			g.drawImage(winend,gx/2-55,gy/2-40-80,20);
			viigrish=lev;
			gogame=false;
		}
		}

}
