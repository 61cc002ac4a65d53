import com.hellomoto.fullscreen.FullCn;
import java.util.Random;

public class World implements Runnable {
	FullCn canvas;
	public int y, xlev, ylev, m, xpricel, ypricel; //xlev="x" levela, ylev="y" levela, xpricel="x" pricela, ypricel="y" pricela
	public int kflag, unitn, monstr, udar, popal, xpopal, ypopal, x1, y1, x2, y2;
    private int speed, kris_hod, kris_x, kris_y, odu;
	public int [][] sdvig = new int[100][2]; // massiv sdvigov
	/**
	 * A cell code divided by 100 gives its category: 2 is a wall, 3 a monster. A monster's own
	 * cell holds 300 plus its index in mas_m.
	 */
	public int [][] mas_t = new int [40][40]; // massiv soderzhit tejleiniy - kartinka
	public int [][] mas_v = new int [40][40]; // massiv soderzhit vidimost
	public Unit [] mas_u; // massiv soderzhit spisok iunitov
	public Unit [] mas_m; // massiv soderzhit spisok monstrov
	
	 
	/**
	 * Moves monster number monstr one cell along sdvig from (x1,y1), sliding it over four frames.
	 */
	public void Dvigaem_krisu()
	{
	Dvig_kris();
	
	kris_hod=0;
	x2 = sdvig[1][0];
	y2 = sdvig[1][1];
	// A -1 in sdvig[1] means there is no step. The monster stays at (x1,y1) and is marked there
	// again.
	if(x2 == -1)
	{
	mas_m[monstr].xmas = x1;
	mas_m[monstr].ymas = y1;
	mas_t[x1][y1]= 300 + monstr;
	return;
	}
	
	// fl is the facing for the step, and it is stored as yclip. Only one of the eight neighbour
	// tests can match, and a non-neighbour leaves fl at 0.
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
	
	// Frames 0 to 3 shift the sprite by kris_x, kris_y pixels, and diagonals combine both axes:
	// frame 2 down-right is (10, 7).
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
	
	// Frames are drawn and delayed only when the start or end cell is visible, so a hidden move
	// costs no time.
	if((mas_v[x1][y1] == 1)|(mas_v[x2][y2] == 1))
	{
		canvas.repaint();
			try {Thread.sleep(speed);} catch(InterruptedException e){} 	
	}
	
	}
	// The new position is committed only after the slide.
	mas_m[monstr].xmas = sdvig[1][0];
	mas_m[monstr].ymas = sdvig[1][1];
	mas_t[sdvig[1][0]][sdvig[1][1]] = 300 + monstr;
	}
 
	
	
	
	
	
	
	
	
/**
 * Fires unit unitn at (xpricel, ypricel). It builds a cell path, finds the first thing on it, then
 * plays the shot frames and spends ammo.
 */
public void Vistrel()
	{
		popal = -1;
		x2 = xpricel;
		y2 = ypricel;
		x1 = mas_u[unitn].xmas;
		y1 = mas_u[unitn].ymas;
		
		int end_poisk=0;
		for (int q=0; q<=99; q++)
		{
			sdvig[q][0] = -1;
			sdvig[q][1] = -1;
		}
		
		// k holds each cell's step count from the target over 8 neighbours, ignoring tiles, so it
		// equals max(|dx|,|dy|). 99 marks an unvisited cell.
		int k[][]=new int[100][100]; //  MASSIV ,  gde khranitsia prizhak metki
		
		int NewFront[][] = new int[100][2];
		int Newmas=0;  
		int OldFront[][] = new int[100][2];
		int Oldmas=0;    
	       for(int i=0; i<=xlev; i++)
	         for(int j=0; j<=ylev; j++)
	           k[i][j]=99;
	       k[xpricel][ypricel]=0;
	       OldFront[0][0]=xpricel;
	       OldFront[0][1]=ypricel;
	       int i=1;
						
						
	       // Each pass grows one ring until the shooter's cell is reached.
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
	                  
	                       // Oldmas is the index of the last front entry, not a count.
	                       Oldmas=Newmas-1;
	                       Newmas=0;
	                       i++;
	            }
	
	
        
        int sd=0;
        int m = 0,k1 = 0, k2 = 0;
        
        
        // Backtracks from the shooter, each step taking a neighbour one lower. Later tests
        // override earlier ones, so straight moves beat diagonals. sdvig[0] is the shooter and
        // sdvig[k] the target.
        sdvig[sd][0] = x1;
		sdvig[sd][1] = y1;
        // The m = 0 pass finds no neighbour at -1 and writes (-1,-1) after the target, which ends
        // the scan below. Shooter (3,1), target (0,0) gives (3,1),(2,1),(1,1),(0,0),(-1,-1).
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
	
        
        int ass=1;
        xpopal = -1;
        ypopal = -1;
        
        // Starts at index 1, so the shooter's own cell is skipped. Stops at the first cell of
        // category 1 to 4, the target included. If none is found, popal, xpopal and ypopal stay
        // -1.
        do{
        	
        	if((mas_t[sdvig[ass][0]][sdvig[ass][1]]/100)==2)
        	{popal = 2;
        	xpopal = sdvig[ass][0];
            ypopal = sdvig[ass][1];
        	break;}							///   stena
        	if((mas_t[sdvig[ass][0]][sdvig[ass][1]]/100)==1)
        	{popal = 1;
        	xpopal = sdvig[ass][0];
            ypopal = sdvig[ass][1];
        	break;}
        	if((mas_t[sdvig[ass][0]][sdvig[ass][1]]/100)==3)
        	{popal = 3;
        	xpopal = sdvig[ass][0];
            ypopal = sdvig[ass][1];
        	break;}							///   monstr
        	if((mas_t[sdvig[ass][0]][sdvig[ass][1]]/100)==4)
        	{popal = 4;
        	xpopal = sdvig[ass][0];
            ypopal = sdvig[ass][1];
        	break;}
        	ass++;
        	}while(sdvig[ass][0]!=-1);
	
	
	
	//  Poisk konchen
	
	
	
	// Dvigaem
	
	
	
	kris_hod=2;
	while(kris_hod<=99)
	{	
		// netsionnim tol'ko odin raz
		if(kris_hod == 2)
		{
			// The facing for the path's first step is set once, and these codes differ from the
			// monster ones.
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
		// Damage can only land when the scan stopped on category 1, 3 or 4. A wall or an empty
		// path gives none.
		if(((popal == 1)|(popal==3)|(popal==4)))
		{
			int proc=0, ctoi=0;
			// proc is the base damage and ctoi the hit threshold for each fire mode. An xclip of
			// 60 or more raises the threshold.
			if(mas_u[unitn].fire==00){proc=10; if(mas_u[unitn].xclip<60)ctoi=50;  else ctoi=80;}
			if(mas_u[unitn].fire==25){proc=20; if(mas_u[unitn].xclip<60)ctoi=75;  else ctoi=100;}
			if(mas_u[unitn].fire==50){proc=10; if(mas_u[unitn].xclip<60)ctoi=40;  else ctoi=85;}
			if(((kris_hod == 4)|(kris_hod == 6)|(kris_hod == 8)|(kris_hod == 10)|(kris_hod == 12)))
			{
				Random rand2 = new  Random();
				// Masking the sign bit keeps the roll in 0..99, so a ctoi of 50 hits on 51 of 100
				// values. Damage is proc plus 0 to 4.
				int proc_udar= (rand2.nextInt() & Integer.MAX_VALUE)%100;
   				if(proc_udar<=ctoi)
   				udar = (rand2.nextInt() & Integer.MAX_VALUE)%5 + proc;	   			
			}
			
		}
		canvas.repaint();
		try {Thread.sleep(speed);} catch(InterruptedException e){}
			
		// udar stays set only across this frame's repaint and sleep.
		udar = 0;
		kris_hod++;
		// Each fire mode ends the burst by pushing kris_hod past 99. Frames start at 2, so mode 0
		// shows 7 frames, rolls 3 times and spends 3 rounds. Mode 25 shows 3 frames with 1 roll
		// and 1 round, and mode 50 shows 11 frames with 5 rolls and 5 rounds. Any other fire value
		// runs frames up to 99 and spends no rounds.
		if((mas_u[unitn].fire==00)&(kris_hod == 9))
		{kris_hod=100; mas_u[unitn].patron=mas_u[unitn].patron-3;}
		if((mas_u[unitn].fire==25)&(kris_hod == 5))
		{kris_hod=100; mas_u[unitn].patron=mas_u[unitn].patron-1;}
		if((mas_u[unitn].fire==50)&(kris_hod == 13))
		{kris_hod=100; mas_u[unitn].patron=mas_u[unitn].patron-5;}
	} // while
	
	mas_u[unitn].od=mas_u[unitn].od-odu;
	kflag=2;// end voevat
	}

	


}
