/**
 * Tiles whose mas_t is 100 or more are walls for both wave searches. mas_z and mas_t are 40 by 40,
 * so xlev and ylev must stay below 40.
 */
public class World implements Runnable  {

	public Unit[] mas_u;

	public int xlev;
	public int ylev;

	public int m;

	public int unitn;

	public int x1;
	public int y1;
	public int x2;
	public int y2;

	public int[][] mas_z = new int[40][40];
	public int[][] mas_t = new int[40][40];

	/**
	 * Marks every cell the current unit can reach this turn by adding one to its mas_z, so a
	 * reached cell holds an odd value.
	 */
	void OpredVid() {
	int i, j, p, hod, Newmas, Oldmas;
	int[][] k = new int[100][100];
	int[][] NewFront = new int[100][2];
	int[][] OldFront = new int[100][2];

	// Undoes the previous call's marks by turning 1, 3 and 5 back into 0, 2 and 4. Other values
	// are left as they are, so mas_z is expected to stay between 0 and 5.
	for (i = 0; i <= xlev; i++) {
		for (j = 0; j <= ylev; j++) {
			if (mas_z[i][j] == 5 | mas_z[i][j] == 3 | mas_z[i][j] == 1) {
				mas_z[i][j]--;
			}
		}
	}

	Newmas = 0;
	Oldmas = 0;
	// Range in rings: od 23 gives 4 steps, and od below 5 marks only the unit's own cell.
	hod = mas_u[unitn].od / 5;
	for (i = 0; i <= xlev; i++) {
		for (j = 0; j <= ylev; j++) {
			// In k, 99 means open and not yet reached, 100 means wall, and any other value is the
			// ring number at which the cell was reached.
			if (mas_t[i][j] < 100) {
				k[i][j] = 99;
			} else {
				k[i][j] = 100;
			}
		}
	}
	// Setting the start to 0 keeps it out of later rings, because only cells still at 99 are
	// taken.
	k[mas_u[unitn].xmas][mas_u[unitn].ymas] = 0;
	mas_z[mas_u[unitn].xmas][mas_u[unitn].ymas]++;
	OldFront[0][0] = mas_u[unitn].xmas;
	OldFront[0][1] = mas_u[unitn].ymas;
	// Ring i holds the cells first reached in i king moves, diagonals included. Each cell is
	// marked and queued at most once.
	for (i = 1; i <= hod; i++) {
		// Oldmas is the last valid index in OldFront. After an empty ring it is -1, so this loop
		// does not run.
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
		// Each front can hold at most 100 cells.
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

	public int[][] sdvig = new int[100][2];



	/**
	 * Fills k with wave numbers spreading from the target (x2, y2) until the start (x1, y1) is
	 * numbered. It then writes the path into sdvig.
	 */
	void Dvig() {
			// Cells at -1 mark where the path ends for whoever reads sdvig.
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
			k[x2][y2] = 0;
			OldFront[0][0] = x2;
			OldFront[0][1] = y2;
			i = 1;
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
						mas_z[OldFront[j][0] + 1][OldFront[j][1]]++;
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
			// If the start has wave 3, sdvig[0..3] runs from the start to the target and sdvig[4]
			// is (-1, -1).
			for (m = k[x1][y1]; m >= 0; m--) {
				k1 = -1;
				k2 = -1;
				// A later match overwrites an earlier one, so a straight neighbour is preferred
				// over a diagonal one, and the last check (y1 - 1) wins among straight neighbours.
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
				// At m = 0 no neighbour has -1, so the final entry written is (-1, -1).
				sd++;
				sdvig[sd][0] = k1;
				sdvig[sd][1] = k2;
				// x1 and y1 are fields, so after this loop they hold -1 rather than the start.
				x1 = k1;
				y1 = k2;
			}

		}

	}
