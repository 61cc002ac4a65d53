/*
 * Shows a mission briefing as a typewriter effect on a MIDP canvas. run works on its own thread:
 * it picks one of ten texts by lev, then steps cou once every speed milliseconds and asks the
 * canvas to repaint each time. paint, which the canvas side must call with its Graphics, clears
 * the screen and draws the side frames while cou is zero or less, and afterwards adds the single
 * character at index cou-1. bukv cuts that character out of a bitmap font sheet and advances the
 * pen fields ax and ay, wrapping lines and starting a fresh page at the bottom. Clearing gogame
 * from outside stops the loop early.
 */
import com.hellomoto.fullscreen.FullCn;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Zadanie implements Runnable {

	Graphics g;
	/**
	 * Only used to request repaints; run never draws directly.
	 */
	FullCn canvas;
	Display display;

	/**
	 * Frame tile drawn down both screen edges every 50 pixels; it stays null if loading failed.
	 */
	private Image obod;
	/**
	 * Font sheet with rows 10 pixels high: uppercase at y 0, lowercase and punctuation at y 10,
	 * and ';' and space at y 20.
	 */
	private Image bukva;

	/**
	 * gx and gy must be set by the owner before painting, since all wrapping and clearing is
	 * relative to them.
	 */
	public int gx;// ширина экрана
	public int gy;// высота экрана

	/**
	 * Mission number 1 to 10, read once at the start of run to choose str.
	 */
	public int lev;
	
	/**
	 * Kept between calls, so a character not matched in bukv reuses the previous glyph's width.
	 */
	public int sclip; // ширина буквы

	/**
	 * Top-left corner of the next glyph; x restarts at 14 to clear the left frame and y starts at
	 * 1.
	 */
	public int ax;// координаты вывода буквы
	public int ay;

	/**
	 * Starting at -2 makes the first three repaints (cou -2, -1, 0) show only the blank framed
	 * page; cou = n shows the character at index n-1.
	 */
	public int cou;// счетчик букв

	/**
	 * run sets this true; clearing it elsewhere ends the loop after the current pause.
	 */
	public boolean gogame;
	private int speed;// скорость отрисовки

//тексты 

	String lev1 = "... расплодившиеся в окрестностях мутанты парализовали жизнь города. Наш клан заключил договор на охрану Вест-сити от злобных тварей. Возьмите трех бойцов и отправляйтесь на место дислокации. Осторожно, мутанты уже заняли все подходы к городу, так что пробиваться придется с боями. И прибудет с вами удача, командир. ;Задача миссии -  уничтожить всех мутантов. Командир должен остаться жив.       ";

	String lev2 = "Командиру блокпоста Вест-сити.;Вам необходимо зачистить от мутантов промышленную часть города, в которой наблюдается наибольшее скопление монстров.  Выдвигайтесь с вашей группой в восточном направлении. Остерегайтесь засад.;; Задача миссии -  уничтожить всех мутантов. Командир должен остаться жив.       ";

	String lev3 = "... убейте их всех, командир. Эти твари не имеют право на жизнь.;Мэрия Вест-сити и руководство нашего клана возлагает большие надежды на Вашу группу. Нам необходимо закрепиться на этом участке. На карту поставлена целесообразность нашего договора с мэрией. Берегите себя, Вы нам еще нужны.      ";

	String lev4 = "Командиру блокпоста Вест-сити.;Разведка докладывает, что мутация стичей породила новый вид этих монстров - боевые стичи. Этот вид отличается повышенной дальнозоркостью и дальностью поражения. Отличить их от обычных стичей можно по характерному ярко-красному окрасу. Выдвигайтесь с отделением в южную часть города. Именно там были замечены представители данного вида. Нашим ученым необходимы останки убитых боевых стичей для изучения.     ";

	String lev5 = "Командиру блокпоста Вест-сити.;Отличная работа, командир. На основе изученных данных наши аналитики пришли к выводу, что в среде стичей существует еще один вид мутантов - золотые стичи. Данный вид отличается повышенным интеллектом, а так же повышенной живучестью, и мы считаем, что представители этого вида занимаются координированием действий всех монстров. Нам нужна голова хотя бы одного из представителей этого вида.    ";

	String lev6 = "Командиру блокпоста Вест-сити.;;Вы их разозлили, командир. По нашим сведениям в район дислокации вашего отделения с разных сторон движутся большие скопления мутантов. Они решили уничтожить ваш блокпост. Мы высылаем вам подмогу, но не уверены, что она подоспеет вовремя. Первый удар вам придется принять самим. Удачи Вам, командир.    ";

	String lev7 = "Вы сделали это! За Вашу доблесть и мужество руководство клана награждает Вас и Ваше отделение именным модернизированным оружием!;Ну хватит лирики. Пора переходить в наступление и очистить территорию. Отбейте последнюю волну нападавших и зачистите центр города.   ";

	String lev8 = "Командиру блокпоста Вест-сити.;;Жилой район в результате войны превратился в сплошной лабиринт из развалин. Ввиду ограниченной видимости постарайтесь больше использовать автоматчиков. Снайперы в данной ситуации будут не у дел. И будьте осторожны, там могут быть красные стичи.   ";

	String lev9 = "Командир, наше противостояние вступает в решающую фазу. Наши аналитики вычислили место нахождения мозгового центра мутантов. Это разрушенный район на западе города. По результатам анализа, уничтожение золотых стичей, живущих там, приведет к тому что мутанты уйдут из города в радиоактивные пустоши и перестанут терроризировать город.    ";

	String lev10 = "Последний рывок, командир. В нескольких милях на запад от Вас находится так называемая основная база мутантов. Будьте осторожны, стичи научились манипулировать крысами, и теперь часть крыс могут находиться в засаде, а не нападать сразу, как и раньше. Не попадитесь в ловушку и берегите людей. Это последнее задание, ждем вас с победой!    ";

	String str;

	/**
	 * Loads both images from the jar root; on an IOException it only prints the message.
	 */
	Zadanie(FullCn c) {

		canvas = c;

		try {
			obod = Image.createImage("/obod.png");
			bukva = Image.createImage("/bukva.png");
		} catch (IOException ioe) {
			System.out.println(ioe.getMessage());
		}

	}

	public void run() {
		speed = 130;//скорость отображения букв
		ax = 14;// координаты вывода букв
		ay = 1;
		cou = -2; // счетчик букв 


// Each if is tested on its own; at most one matches because lev holds a single value.
if (lev ==1){
	str=lev1;
}if (lev == 2){
	str=lev2;
}if (lev == 3){
	str=lev3;
}if (lev == 4){
	str=lev4;
}if (lev == 5){
	str=lev5;
}if (lev == 6){
	str=lev6;
}if (lev == 7){
	str=lev7;
}if (lev == 8){
	str=lev8;
}if (lev == 9){
	str=lev9;
}if (lev == 10){
	str=lev10;
}

		gogame=true;

		// Runs length+1 times, with cou going from -2 to length-2, so the last repaint asks for
		// index length-3; every text ends in spaces. Example: a 300-character text takes 301
		// pauses of 130 ms, about 39 seconds.
		while ((cou <= str.length()-2)& gogame) {

				// repaint only queues a request, so paint may see cou already incremented.
				canvas.repaint();

			try {
				// An interrupt just ends this pause early; cou still advances.
				Thread.sleep(speed);

			} catch (InterruptedException e) {
			}

			cou++;
		}

	}

	void paint(Graphics g) {
		// Only this branch clears the background. Later calls redraw the frames and add one glyph
		// over what is already on screen.
		if (cou <= 0) {
			g.setColor(196, 223, 155);
			g.fillRect(0, 0, gx, gy);
			for (int i = 0; i <= gy; i += 50) {
				// The right frame is anchored at its right, so at x = gx it ends flush with the
				// screen edge.
				g.drawImage(obod, 0, i, Graphics.LEFT | Graphics.TOP);
				g.drawImage(obod, gx, i, Graphics.RIGHT | Graphics.TOP);
			}
		} else {
			for (int i = 0; i <= gy; i += 50) {
				g.drawImage(obod, 0, i, Graphics.LEFT | Graphics.TOP);
				g.drawImage(obod, gx, i, Graphics.RIGHT | Graphics.TOP);
			}
			// One-character substring at index cou-1; with cou = 1 this is the first character.
			bukv(g, str.substring(cou - 1, cou));

		}
	}

/**
 * Draws one character at (ax, ay) from the font sheet, then moves the pen right, wrapping to a new
 * line or clearing to a new page as needed.
 */
void bukv(Graphics g, String s) {

		// xc and yc locate the glyph in the sheet. For a character not listed below they stay 0, 0
		// and sclip keeps its old value, so the sheet's top-left region is drawn.
		int xc = 0;//координаты буквы в файле букв
		int yc = 0;

		if (s.equals("А")) {
			xc = 0;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Б")) {
			xc = 6;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("В")) {
			xc = 12;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Г")) {
			xc = 18;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Д")) {
			xc = 24;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Е")) {
			xc = 30;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Ж")) {
			xc = 36;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("З")) {
			xc = 42;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("И")) {
			xc = 48;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Й")) {
			xc = 54;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("К")) {
			xc = 60;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Л")) {
			xc = 66;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("М")) {
			xc = 72;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Н")) {
			xc = 78;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("О")) {
			xc = 84;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("П")) {
			xc = 90;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Р")) {
			xc = 96;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("С")) {
			xc = 102;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Т")) {
			xc = 108;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("У")) {
			xc = 114;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Ф")) {
			xc = 120;
			yc = 0;
			// Ф is 8 wide, so Х starts at 120 + 8 = 128; each offset in a row is the previous
			// offset plus the previous width.
			sclip = 8;
		}
		if (s.equals("Х")) {
			xc = 128;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Ц")) {
			xc = 134;
			yc = 0;
			sclip = 7;
		}
		if (s.equals("Ч")) {
			xc = 141;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Ш")) {
			xc = 147;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Щ")) {
			xc = 153;
			yc = 0;
			sclip = 7;
		}
		if (s.equals("Ъ")) {
			xc = 160;
			yc = 0;
			sclip = 7;
		}
		if (s.equals("Ы")) {
			xc = 167;
			yc = 0;
			sclip = 8;
		}
		if (s.equals("Ь")) {
			xc = 175;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Э")) {
			xc = 181;
			yc = 0;
			sclip = 6;
		}
		if (s.equals("Ю")) {
			xc = 187;
			yc = 0;
			sclip = 7;
		}
		if (s.equals("Я")) {
			xc = 194;
			yc = 0;
			sclip = 6;
		}

		// Second sheet row: lowercase letters, then punctuation continuing the same x run.
		if (s.equals("а")) {
			xc = 0;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("б")) {
			xc = 5;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("в")) {
			xc = 10;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("г")) {
			xc = 15;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("д")) {
			xc = 20;
			yc = 10;
			sclip = 6;
		}
		if (s.equals("е")) {
			xc = 26;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("ж")) {
			xc = 31;
			yc = 10;
			sclip = 6;
		}
		if (s.equals("з")) {
			xc = 37;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("и")) {
			xc = 42;
			yc = 10;
			sclip = 6;
		}
		if (s.equals("й")) {
			xc = 48;
			yc = 10;
			sclip = 6;
		}
		if (s.equals("к")) {
			xc = 54;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("л")) {
			xc = 59;
			yc = 10;
			sclip = 6;
		}
		if (s.equals("м")) {
			xc = 65;
			yc = 10;
			sclip = 6;
		}
		if (s.equals("н")) {
			xc = 71;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("о")) {
			xc = 76;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("п")) {
			xc = 81;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("р")) {
			xc = 86;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("с")) {
			xc = 91;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("т")) {
			xc = 96;
			yc = 10;
			sclip = 6;
		}
		if (s.equals("у")) {
			xc = 102;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("ф")) {
			xc = 107;
			yc = 10;
			sclip = 8;
		}
		if (s.equals("х")) {
			xc = 115;
			yc = 10;
			sclip = 6;
		}
		if (s.equals("ц")) {
			xc = 121;
			yc = 10;
			sclip = 6;
		}
		if (s.equals("ч")) {
			xc = 127;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("ш")) {
			xc = 132;
			yc = 10;
			sclip = 6;
		}
		if (s.equals("щ")) {
			xc = 138;
			yc = 10;
			sclip = 7;
		}
		if (s.equals("ъ")) {
			xc = 145;
			yc = 10;
			sclip = 6;
		}
		if (s.equals("ы")) {
			xc = 151;
			yc = 10;
			sclip = 7;
		}
		if (s.equals("ь")) {
			xc = 158;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("э")) {
			xc = 163;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("ю")) {
			xc = 168;
			yc = 10;
			sclip = 7;
		}
		if (s.equals("я")) {
			xc = 175;
			yc = 10;
			sclip = 5;
		}
		if (s.equals(".")) {
			xc = 180;
			yc = 10;
			sclip = 3;
		}
		if (s.equals(",")) {
			xc = 183;
			yc = 10;
			sclip = 4;
		}
		if (s.equals("-")) {
			xc = 187;
			yc = 10;
			sclip = 5;
		}
		if (s.equals("!")) {
			xc = 192;
			yc = 10;
			sclip = 5;
		}
		// ';' marks a line break: it takes a 1-pixel cell here, and the pen is moved down a line
		// at the end.
		if (s.equals(";")) {
			xc = 0;
			yc = 20;
			sclip = 1;
		}
		if (s.equals(" ")) {
			xc = 0;
			yc = 20;
			sclip = 5;
		}

		// The clip limits drawing to this glyph's 10-pixel cell, and the sheet is drawn shifted by
		// (-xc, -yc) so only the wanted glyph lands inside it. Example: 'Ф' at ax 14 puts the
		// sheet at x -106, exposing sheet columns 120 to 127.
		g.setClip(ax,ay,sclip,10);
		g.setColor(196, 223, 155);
		g.fillRect(ax,ay,sclip,10);
		g.drawImage(bukva, ax- xc, ay - yc, Graphics.LEFT | Graphics.TOP);

		ax = ax + sclip;

		// A space that began a line (ax was 14, and 14 + 5 = 19) is undone, so lines don't start
		// indented.
		if (s.equals(" ")&ax == 19) {
			ax=14;
			}

		// Wrap once the pen is within 22 pixels of the right edge; with gx = 176 that happens at
		// ax 154 or more.
		if (ax >= gx - 22) {
			ay = ay + 10;
			ax = 14;
			// Page full: the bottom of the next 10-pixel row would pass gy - 2.
			if (ay > gy - 12) {

				// The clip is reset to the whole screen first, otherwise the clear would be
				// confined to the last glyph cell.
				g.setClip(0,0,gx,gy);
				g.setColor(196, 223, 155);
				g.fillRect(0, 0, gx, gy);

				for (int i = 0; i <= gy; i += 50) {
					g.drawImage(obod, 0, i, Graphics.LEFT | Graphics.TOP);
					g.drawImage(obod, gx, i, Graphics.RIGHT | Graphics.TOP);
				}
				ay = 1;
			}
		}
		// Runs after the width check, so a ';' that also triggered a wrap moves down two lines.
		// The bottom edge is not tested here; that happens on the next width wrap.
		if (s.equals(";")){
			ay=ay+10;
			ax=14;
		}
	}

}
