/**
*  ТИП ДЛЯ ХРАНЕНИЯ ПАРАМЕТРОВ ЮНИТА <br>
*/
public class Unit {
	/** Тип юнита <br>
	*/
	public int typeu = 0;

	/**  Координаты на поле  <br>
	*/
	public int xclip = 0;
	/**  Координаты на поле  <br>
	*/
	public int yclip = 0;

	/**  Текущее количество жизней  <br>
	*/
	public int hits = 0;

	/**  Аватар <br>
	*/
	public int avatar = 0;

	/**
	 * Like the fields above, these start at zero, so a new unit holds no values until the caller
	 * assigns them.
	 */
	public int fire = 0;

	public int od = 0;

	public int od_baz = 0;

	public int patron = 0;

	public int vid = 0;

	public int xmas = 0;
	public int ymas = 0;
}
