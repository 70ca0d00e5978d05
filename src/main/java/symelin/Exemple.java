/*
 * Opens a data file through FichierDonFichierString and prints its header values, then one line
 * per variable with its name, long name, type, size and offset. Any ExceptAtlas raised while
 * reading is caught, and only its message is printed.
 */
package symelin;

//------------------------------------------------------------------------
//
//	Classe : Exemple
//	=========================
/**
 *  Affiche la description d'un Fichier données :
 *  java symelin.Exemple chemin, ou java symelin.Exemple repertoire/ nomfichier
 *
 */
public class Exemple
	{

		public static void main(String[] args)
			{
			try
				{
				// Two arguments mean a directory ending in a slash followed by a file name; one
				// argument is a full path.
				FichierDonFichierString f = args.length>1 ? new FichierDonFichierString(args[0],args[1])
														: new FichierDonFichierString(args[0]);
				System.out.println("Nom : "+f.nom+", type : "+f.type);
				System.out.println("Variables : "+f.nbvar+", valeurs : "+f.nbval);
				System.out.println("Taille entete : "+f.taille_entete+", taille enregistrement : "+f.taille_enreg);
				for (int i=0; i<f.nbvar; i++)
					{
					Variable v = f.tabvar[i];
					System.out.println(v.nom+" | "+v.nomlong+" | "+v.type+" | taille "+v.taille+" | deplacement "+v.deplacement);
					}
				}
				catch (ExceptAtlas ex)
					{
					System.out.println(ex.getMessage());
					}
			}

	}
