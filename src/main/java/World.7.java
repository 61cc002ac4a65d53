/**
 * Holds the map grids and the sight passes. xlev and ylev are the highest valid x and y indices,
 * so loops run up to them inclusive.
 */
public class World	implements Runnable{

    
    public int xlev, ylev;
    public int x2, y2;
    public int u;


    /**
     * Route cells in walking order, ended by the first row whose x is -1.
     */
    public int[][]sdvig = new int[100][2];
    /**
     * Dividing a tile code by 100 gives its kind, and its last digit indexes a unit, so 305 means
     * kind 3, entry 5 of mas_m.
     */
    public int[][] mas_t = new int[40][40];
    /**
     * 1 marks a cell seen by at least one unit in mas_u with hits left, and -1 marks an unseen
     * one.
     */
    public int[][] mas_v = new int[40][40];
    private int mvid;
    private int st_vid;
    public Unit[] mas_u;
    public Unit[] mas_m;
    public Unit[] mas_s;
    
    
    /**
     * Rebuilds mas_v from scratch, then sets mvid to the number of seen cells holding a mas_m or
     * mas_s unit with hits left.
     */
    void Vidimost() {
        mvid = 0;
        for (int i = 0; i <= xlev; i++) {
            for (int j = 0; j <= ylev; j++) {
                mas_v[i][j] = -1;
            } 
        }
        for (int uni = 0; uni <= u; uni++){
            if (mas_u[uni].hits > 0){
                int hod = mas_u[uni].vid;
                int[][]k = new int[100][100];
                int[][]NewFront = new int[100][2];
                int Newmas = 0;
                int[][]OldFront = new int[100][2];
                int Oldmas = 0;
                for (int i = 0; i <= xlev; i++){ 
                    for (int j = 0; j <= ylev; j++) {
                        // 99 means not yet reached, so a vid of 99 or more would make cells at
                        // step 99 look unreached.
                        k[i][j] = 99;
                    }
                }
                k[mas_u[uni].xmas][mas_u[uni].ymas] = 0;
                OldFront[0][0] = mas_u[uni].xmas;
                OldFront[0][1] = mas_u[uni].ymas;
                for (int i = 1; i <= hod; i++){
                        for (int j = 0; j <= Oldmas; j++){
                            // Spreads one ring in eight directions. A cell keeps the first step
                            // count written to it, which is its fewest steps from the unit.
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
                            // Oldmas is the last valid index of the front. When no cell was added
                            // it becomes -1, and later rings add nothing.
                            Oldmas = Newmas-1;
                            Newmas = 0;
                            
                }
                for (int i = 0; i <= xlev; i++) {
                    for (int j = 0; j <= ylev; j++) {
                        if (k[i][j]!=99)mas_v[i][j] = 1;
                    } 
                }
            }
        }
       for (int i = 0; i <= xlev; i++) {
            for (int j = 0; j <= ylev; j++) {
               if(mas_v[i][j]==1){
               // Only kinds 3 and 4 are counted, and only when the unit that tile points at still
               // has hits.
               if ((mas_t[i][j] / 100) == 3&&(mas_m[mas_t[i][j] % 10].hits>0)) mvid++;
               if ((mas_t[i][j] / 100) == 4&&(mas_s[mas_t[i][j] % 10].hits>0)) mvid++;
            }
         }
        }
    }
    /**
     * Searches from mas_s[sti] for kind-1 cells within its vid range. st_vid ends as 0 when none
     * is in range, 2 when a route to one was laid in sdvig, or 3 once a route crossed a kind-2
     * cell.
     */
    void Vid_stitch(int sti){ 
                int hod = mas_s[sti].vid;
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
                // At most ten targets fit, and only rows 0 to u start at -1.
                int st_p [][] = new int[10][2];
                for (int i = 0; i <= u; i++){
                    for (int j = 0; j <= 1; j++){st_p[i][j] = -1;}
                }
                int st_p1 = 0;
                for (int i = 0; i <= xlev; i++) 
                {
                    for (int j = 0; j <= ylev; j++)
                    {
                    	if(((mas_t[i][j] / 100 == 1)&(k[i][j]!= 99)))
                        {
                            st_vid = 1;
                            st_p[st_p1][0]= i;
                            st_p[st_p1][1]= j;
                            st_p1++;
                                    
                        }
                    }
                }	
                if (st_vid == 1) 
                {
                    // Stops at the first target whose route is clear.
                    for (int kolvo_pers = 0; kolvo_pers <= st_p1 & st_vid != 2; kolvo_pers++)
                    {
                        for (int q = 0; q <= 99; q++){sdvig[q][0] = -1; sdvig[q][1] = -1;}
                        x2 = st_p[kolvo_pers][0];
                        y2 = st_p[kolvo_pers][1];
                        // Rows past the last found target still hold -1 and skip the walk back.
                        if (st_p[kolvo_pers][0]>=0)
                        {
                            // walk back from the target cell towards the source along decreasing distances
                            for (int m1 = k[st_p[kolvo_pers][0]][st_p[kolvo_pers][1]]; (m1-1)>=0; m1--)
                            {
                                // Later checks overwrite earlier ones, so a straight neighbour
                                // wins over a diagonal one.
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
                                // Step m1 stores its cell at index m1-1. For a target 3 steps
                                // away, sdvig[0] is the start cell and sdvig[2] is the cell next
                                // to the target.
                                sdvig[m1-1][0] = k1;
                                sdvig[m1-1][1] = k2;
                                x2 = k1;
                                y2 = k2;
                            }
                        }
                        int qqq = 0;
                        while (sdvig[qqq][0] != -1)
                        {
                            // The start cell is part of the route, so it is checked as well.
                            if ((mas_t[sdvig[qqq][0]][sdvig[qqq][1]] / 100) == 2) st_vid = 3;
                            qqq++;
                        }
                        if (st_vid == 1)
                        {
                            st_vid = 2;
                            // The target goes right after the route, at the index equal to its
                            // distance.
                            sdvig[qqq][0] = st_p[kolvo_pers][0];
                            sdvig[qqq][1] = st_p[kolvo_pers][1];
                            x2 = st_p[kolvo_pers][0];
                            y2 = st_p[kolvo_pers][1];
                        }
                    }
                }
    }
}
