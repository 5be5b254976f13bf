/*
 * Draws a bag image with a number equal to 1 plus the canvas eggTimer, either at the bag's own
 * position when not carried or at a fixed spot when carried and showHint is set; otherwise it
 * draws nothing.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bag
{
  public MainCanvas screen;
  public boolean carried=true;
  public boolean showHint=true;
  public Image image;
  public int posX=0, posY=0;

  public Bag(MainCanvas canvas)
  {
    this.screen=canvas;
    this.showHint=false;
    this.carried=false;
    try
    {
      if(this.image==null) this.image=Image.createImage("/bag.png");
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }
  }

  public final void draw(Graphics g)
  {
    if(!this.carried)
    {
      g.drawImage(this.image,this.posX,this.posY,0);
      this.screen.drawSmallNumber(1+this.screen.eggTimer,5+this.posX,7+this.posY,g);
    }
    else if(this.showHint)
    {
      g.drawImage(this.image,5,290,0);
      this.screen.drawSmallNumber(1+this.screen.eggTimer,10,297,g);
    }
  }
}
