/*
 * Scrolls one background item, a mountain of one of two kinds or a flock of birds, leftward from
 * just past the right edge. update moves it by the canvas scroll speed unless flyCrashed is set,
 * adds to the canvas score, and deactivates it below x=-320. draw picks the image by type and
 * alternates the two bird frames.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Scenery
{
  public MainCanvas screen;
  public boolean active=false;
  public int posX=0, posY=0;
  public int type=0;
  public int width=0;
  public int height=0;
  public boolean flip=true;
  public static Image mountainImage1;
  public static Image mountainImage2;
  public static Image birdImage1;
  public static Image birdImage2;
  public int frameCounter=0;
  public Random random=new Random();

  public Scenery(MainCanvas canvas, int sceneryType)
  {
    this.screen=canvas;
    this.active=true;
    this.type=sceneryType;

    // 6 is folded into 5 only for loading; the type field keeps 6, and neither 5 nor 6 has a case
    // here or in draw, so such items stay at 0,0 with size 0 and draw nothing.
    if(sceneryType==6) sceneryType=5;
    switch(sceneryType)
    {
    case 0:
      try
      {
        if(mountainImage1==null)
          mountainImage1=Image.createImage("/mountain1.png");
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }

      this.posX=400;
      this.posY=(240-mountainImage1.getHeight()-7);
      this.width=mountainImage1.getWidth();
      this.height=mountainImage1.getHeight();
      break;
    case 1:
      try
      {
        if(mountainImage2==null)
          mountainImage2=Image.createImage("/mountain2.png");
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }

      this.posX=400;
      this.posY=(240-mountainImage2.getHeight()-7);
      this.width=mountainImage2.getWidth();
      this.height=mountainImage2.getHeight();
      break;
    case 2:
      try
      {
        if(birdImage1==null)
          birdImage1=Image.createImage("/birds1.png");
        if(birdImage2==null)
          birdImage2=Image.createImage("/birds2.png");
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }

      this.posX=400;
      // posY starts at 0, so the loop runs at least once and repeats until the random value lies
      // in 10 to 130.
      while((this.posY>130)||(this.posY<10))
        this.posY=randomInt(130);
      this.width=birdImage1.getWidth();
      this.height=birdImage1.getHeight();
    }
  }

  public final void update()
  {
    if(!this.screen.flyCrashed)
    {
      this.posX-=this.screen.scrollSpeed;
      this.frameCounter++;
      if(this.frameCounter>=10)
      {
        // Each instance counts its own updates, so several active items together raise the score
        // faster.
        this.screen.score+=1;
        this.frameCounter=0;
      }
    }

    if(this.posX<-320) this.active=false;
  }

  public final void draw(Graphics g)
  {
    switch(this.type)
    {
    case 0:
      g.drawImage(mountainImage1,this.posX,this.posY,0);
      break;
    case 1:
      g.drawImage(mountainImage2,this.posX,this.posY,0);
      break;
    case 2:
      if(this.flip)
      {
        g.drawImage(birdImage1,this.posX,this.posY,0);
        this.flip=false;
      }
      else
      {
        g.drawImage(birdImage2,this.posX,this.posY,0);
        this.flip=true;
      }
    }
  }

  private int randomInt(int bound)
  {
    // The unsigned shift clears the sign bit, so the remainder lies in 0 to bound-1.
    return(this.random.nextInt() >>> 1) % bound;
  }
}
