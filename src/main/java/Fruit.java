/*
 * Animates a falling fruit of one of four kinds, each drawn from a shared, lazily loaded
 * three-column strip. While frame is 0, update moves it down at a speed set by the canvas score
 * and draw shows the first column. Once frame is 1, update stops moving it and draw shows column
 * slice, then deactivates the fruit and adds one to the canvas missed count when slice reaches 2.
 * Nothing in this class changes frame or slice.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Fruit
{
  public MainCanvas screen;
  public boolean active=false;
  public int posX, posY;
  public int frame=0;
  public int slice=0;
  public int kind=0;
  /**
   * The images are static, so each strip loads once and is shared by every fruit; a failed load
   * prints a stack trace and leaves the image null.
   */
  public static Image fruitImage1;
  public static Image fruitImage2;
  public static Image fruitImage3;
  public static Image fruitImage4;

  public Fruit(MainCanvas canvas, int kind)
  {
    this.screen=canvas;
    this.kind=kind;
    this.active=true;
    this.frame=0;
    try
    {
      if(fruitImage1==null)
        fruitImage1=Image.createImage("/fruit1.png");
    }
    catch(IOException e)
    {
      e.printStackTrace();
    }

    switch(this.kind)
    {
    case 0:
      try
      {
        if(fruitImage1==null)
          fruitImage1=Image.createImage("/fruit1.png");
      }
      catch(IOException e)
      {
        e.printStackTrace();
      }
      break;
    case 1:
      try
      {
        if(fruitImage2==null)
          fruitImage2=Image.createImage("/fruit2.png");
      }
      catch(IOException e)
      {
        e.printStackTrace();
      }
      break;
    case 2:
      try
      {
        if(fruitImage3==null)
          fruitImage3=Image.createImage("/fruit3.png");
      }
      catch(IOException e)
      {
        e.printStackTrace();
      }
      break;
    case 3:
      try
      {
        if(fruitImage4==null)
          fruitImage4=Image.createImage("/fruit4.png");
      }
      catch(IOException e)
      {
        e.printStackTrace();
      }
    }
  }

  /**
   * Removal happens here rather than in update, so missed counts up only when draw runs on a fruit
   * with frame 1 and slice at least 2, after that last column is drawn.
   */
  public final void draw(Graphics g)
  {
    if(this.active)
    {
      switch(this.kind)
      {
      case 0:
        switch(this.frame)
        {
        case 0:
          drawClipped(g,this.posX,this.posY,fruitImage1,0,0,fruitImage1.getWidth()/3,fruitImage1.getHeight());
          break;
        case 1:
          drawClipped(g,this.posX,this.posY,fruitImage1,this.slice*(fruitImage1.getWidth()/3),0,fruitImage1.getWidth()/3,fruitImage1.getHeight());
          if(this.slice>=2)
          {
            this.active=false;
            this.screen.missed++;
          }
        }
        break;
      case 1:
        switch(this.frame)
        {
        case 0:
          drawClipped(g,this.posX,this.posY,fruitImage2,0,0,fruitImage2.getWidth()/3,fruitImage2.getHeight());
          break;
        case 1:
          drawClipped(g,this.posX,this.posY,fruitImage2,this.slice*(fruitImage2.getWidth()/3),0,fruitImage2.getWidth()/3,fruitImage2.getHeight());
          if(this.slice>=2)
          {
            this.active=false;
            this.screen.missed++;
          }
        }
        break;
      case 2:
        switch(this.frame)
        {
        case 0:
          drawClipped(g,this.posX,this.posY,fruitImage3,0,0,fruitImage3.getWidth()/3,fruitImage3.getHeight());
          break;
        case 1:
          drawClipped(g,this.posX,this.posY,fruitImage3,this.slice*(fruitImage3.getWidth()/3),0,fruitImage3.getWidth()/3,fruitImage3.getHeight());
          if(this.slice>=2)
          {
            this.active=false;
            this.screen.missed++;
          }
        }
        break;
      case 3:
        switch(this.frame)
        {
        case 0:
          drawClipped(g,this.posX,this.posY,fruitImage4,0,0,fruitImage4.getWidth()/3,fruitImage4.getHeight());
          break;
        case 1:
          drawClipped(g,this.posX,this.posY,fruitImage4,this.slice*(fruitImage4.getWidth()/3),0,fruitImage4.getWidth()/3,fruitImage4.getHeight());
          if(this.slice>=2)
          {
            this.active=false;
            this.screen.missed++;
          }
        }
      }
    }
  }

  public final void update()
  {
    if((this.active)&&(this.frame==0))
    {
      // Thresholds use the raw score: below 100 the fruit falls 3 px per update, from 100 to 499
      // it falls 4, and from 500 up it falls 5.
      if(this.screen.score<100)
      { this.posY+=3;
      }
      else
      {
        if(this.screen.score<300) this.posY+=4;
        else
        {
            if(this.screen.score<500) this.posY+=4;
            else this.posY+=5;
        }
      }
        
    }
  }

  /**
   * Clips drawing to a width-by-height box at (x,y) and shifts the whole image left by srcX, so
   * only the chosen column lands inside the box; it then restores the 400 by 240 clip, and any
   * error is printed and swallowed.
   */
  private void drawClipped(Graphics g, int x, int y, Image image, int srcX, int srcY, int width, int height)
  {
    try
    {
      g.setClip(x,y,width,height);
      g.drawImage(image,x-srcX,y-srcY,0);
      g.setClip(0,0,400,240);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
