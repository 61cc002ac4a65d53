import com.hellomoto.fullscreen.FullCn;
import java.util.Random;

public class World implements Runnable  {
	FullCn canvas;
	public int u, xlev, ylev, x1, y1, x2, y2, udar, monstr;
	public int[][] sdvig = new int[100][2];
	public int[][] mas_t = new int[40][40];
	public Unit [] mas_u, mas_m;
	private int xudar, yudar, kris_x, kris_y, kris_hod, speed;
        
        /*волновой поиск пути от (x1,y1) к ближайшей клетке с юнитом, путь пишется в sdvig*/
        void Dvig_kris(){
		// Clears the route. An x of -1 in sdvig marks its end, so after a route of d steps
		// sdvig[d+1] stays -1.
		for(int q=0;q<=99;q++){
			sdvig[q][0]=(-1);sdvig[q][1]=(-1);
		}
		int[][] NewFront = new int[100][2];
		int[][] k = new int[100][100];
		int[][] OldFront = new int[100][2];
		int NewMas=0,OldMas=0;
		int i=1,j=0,m,p;
		boolean end_poisk=false;
		x2=-1;y2=-1;
		// Cells with mas_t under 100 are open (99 means not yet reached), and all others block the
		// wave. xlev and ylev must stay below 40, the size of mas_t.
		for(i=0;i<=xlev;i++){
			for(j=0;j<=ylev;j++){
				if(mas_t[i][j]<100){
					k[i][j]=99;
				}else{
					k[i][j]=100;
				}
			}			
		}
		// The start gets wave number 0. The first ring gets 1, the next 2, and so on, counted in
		// i.
		k[x1][y1]=0;
		i=1;
		OldFront[0][0]=x1;OldFront[0][1]=y1;
			while(end_poisk==false){
				for(j=0;j<=OldMas;j++){

					if(OldFront[j][0]-1>=0){
						// A neighbour coded 100..199 holds a unit. The search stops on the current
						// front cell next to it, not on the unit's own cell, and only the first
						// such find counts.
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
					
				
					// Diagonals are tested after the four straight moves, so for one front cell a
					// unit straight across is found first.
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
				// OldMas is the last index, not a count. A value of -1 means the wave is empty and
				// no unit can be reached.
				OldMas=NewMas-1;
				NewMas=0;
				i++;
				if(OldMas==-1){
					end_poisk=true;
					sdvig[1][0]=-1;
				}
			}	
			// If a unit is already next to the start, k there is 0 and only sdvig[0] is set.
			if(x2>=0 & y2>=0){
				// The route is stored by wave number, so sdvig[0] ends as (x1,y1) and sdvig[d] as
				// the cell beside the unit. A goal 3 rings out fills sdvig[0..3].
				sdvig[k[x2][y2]][0]=x2;sdvig[k[x2][y2]][1]=y2;
				m=k[x2][y2];
				// Each step back takes a neighbour one wave lower. Later tests overwrite earlier
				// ones, so straight steps beat diagonal ones, and y-1 beats all.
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
		// Plays a four-frame strike: rest, half reach, full reach, half reach. slip is both the
		// direction and the sprite row: 0 is +y, 20 is -y, 40 is -x, 60 is +x, 80 is -x-y, 100 is
		// +x-y, 120 is -x+y, 140 is +x+y. Any other value moves nothing and hurts nothing.
		udar=0;
		xudar=-300;yudar=-300;
		kris_hod=0;
		mas_m[monstr].yclip=slip;
		udar=0;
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
			if(kris_hod==1){
				Random rand = new Random();
				// Masking the sign bit keeps the roll non-negative, so damage is 15..24. A roll
				// ending in 7 gives 22.
				udar=rand.nextInt() & 0x7fffffff;
				udar=udar%10+15;
				for(int i=0;i<=u;i++){
					// On frame 1 a living unit (hits>=0) in the strike cell only sets the hit
					// marker offset. Damage lands on frame 2.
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
			if(kris_hod==2){
				for(int i=0;i<=u;i++){
					// Frame 2 hurts every unit on that cell, without the hits check of frame 1.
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
					// Any unit at or below zero hits gets xclip 80, whether it was struck now or
					// not.
					if(mas_u[i].hits<=0){
						mas_u[i].xclip=80;
					}
				}
			}
			canvas.repaint();
			// speed is the delay per frame, so one strike lasts about four times speed ms.
			try {Thread.sleep(speed);} catch (InterruptedException e) {
			}
			kris_hod++;
			if(kris_hod>=4){udar=0;}
		}mas_m[monstr].xmas=x1;mas_m[monstr].ymas=y1;mas_t[x1][y1]=300+monstr;
	}
    }
